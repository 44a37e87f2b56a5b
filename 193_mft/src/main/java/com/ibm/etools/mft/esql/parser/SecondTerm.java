/*
 * Holds one bracketed sub-expression as an expression node and renders it in two ways. toString
 * shows the inner text only when it is an Identifier, while translate wraps whatever the inner
 * expression translates to. getPropertyGetters exposes the inner expression through reflection for
 * generic tree walking.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class SecondTerm extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected Expression expr;

	private static Method[] properties = null;

	public SecondTerm(String _nodeName,
					  Expression _expr,
					  int _startOffset,
					  int _endOffset) {
		super(_nodeName, _startOffset, _endOffset);
		expr = _expr;
	}

	public Expression getExpr() {
		return expr;
	}
	
	public Method[] getPropertyGetters() {
		// The getter array is built once and cached in a static field shared by all instances,
		// holding the single getExpr accessor.
		if (properties == null)
			try {
				properties = new Method[1];
				properties[0] = SecondTerm.class.getMethod("getExpr", null); //$NON-NLS-1$
			} catch (Exception e ) {
				EsqlUtil.logError(e);
			}
		return properties;
	}

	public String toString() {
		if (expr instanceof Identifier) {
			// Only a plain identifier is shown inside the brackets
			StringBuffer sbuf = new StringBuffer();
			sbuf.append('[');
			sbuf.append(expr.toString());
			sbuf.append(']');
			return sbuf.toString();
		} else {
			return "[]";	 //$NON-NLS-1$
		}
	}

	public String translate() {
		String value = "";
		// A null inner expression gives an empty pair of brackets, "[]".
		if( expr != null ) 
			value = expr.translate();
		return "["+value+"]";
	}	
}
