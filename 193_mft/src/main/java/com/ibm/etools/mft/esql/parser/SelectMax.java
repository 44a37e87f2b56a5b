/*
 * Represents a MAX aggregate over one expression and writes it back as ESQL text.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class SelectMax extends Expression {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	protected Expression expr;
	private static Method[] properties = null;

/**
 * Constructor for SelectMax
 */
public SelectMax(String xmiId, Expression expr, int tokenStart, int tokenEnd) {
	super(xmiId, tokenStart, tokenEnd);
	this.expr = expr;
	}

	public Expression getExpr() {
		return expr;
	}

	/**
	 * Builds the one-entry getter list once and shares it across all instances through the static
	 * field. A failed lookup is logged and the array is still returned.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				(properties[0]) = SelectMax.class.getMethod("getExpr", new Class[] {
				});
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}


	/**
	 * With an expression e the result is MAX(e). When no expression was given it is the bare
	 * keyword MAX.
	 */
	public String translate() {
		String count = "";
		if (expr != null) {
			count = "(" + expr.translate() + ")";
		} 
		return "MAX" + count; 
	}
}
