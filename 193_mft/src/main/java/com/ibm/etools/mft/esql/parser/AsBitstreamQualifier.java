package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * One keyword/expression pair inside ASBITSTREAM. Either part may be null when the parser supplied
 * another node type.
 */
public class AsBitstreamQualifier extends Expression {

	public static final String copyright="Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	protected KeyWord fKeyword;
	protected Expression fExpression;

	private static Method[] properties = null;
	
	/** An AsBitstreamQualifier is of the form:
	 *   <Keyword> Expression
	 * @param k	The qualifier keyword
	 * @param expr	The expression
	 * @param tstart Token offset
	 * @param tend	Token offset
	 */
	public AsBitstreamQualifier(String txt, SyntaxNode k, SyntaxNode expr, int tstart, int tend) {
		super(txt, tstart, tend);
		if (k instanceof KeyWord) fKeyword = (KeyWord) k;
		if (expr instanceof Expression) fExpression = (Expression) expr;
	}

	/**
	 * Returns the property get methods (for use with BeanInfo)
	 */
	public Method[] getPropertyGetters() {
		// The getter table is cached once per class and shared. After a failed lookup, null slots
		// remain.
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = AsBitstreamQualifier.class.getMethod("getKeyword", null);
				properties[1] = AsBitstreamQualifier.class.getMethod("getExpression", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public KeyWord getKeyword() {
		return fKeyword;
	}
	public Expression getExpression() {
		return fExpression;
	}
	
	/**
	 * The translated children are discarded. Only their side effects, such as reported build
	 * errors, remain.
	 */
	public String translate() {
		if (fKeyword != null) fKeyword.translate();
		if (fExpression != null) fExpression.translate();		
		return "";//$NON-NLS-1$
	}
	
}
