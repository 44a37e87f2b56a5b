/*
 * Wraps the condition expression of a WHERE clause as a parser node whose translation is just the
 * translation of that condition. getPropertyGetters exposes the single getExpr accessor through
 * reflection, built once and shared by every instance.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class WhereClause  extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Expression expr;
	
	public WhereClause(String parseText, Expression expr, int tokenStart, int tokenEnd) {
		super(parseText, tokenStart, tokenEnd);
		this.expr = expr;
	}
	
	/**
	 * Gets the expr.
	 * @return Returns a Expression
	 */
	public Expression getExpr() {
		return expr;
	}
	
	/**
	 * Cached for all instances; it is assigned before the lookup, so a lookup that throws is
	 * logged and the array is kept with a null entry.
	 */
	private static Method[] properties = null;
	static Class whereClauseClass;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = (whereClauseClass == null?
					(whereClauseClass = loadClass ("com.ibm.etools.mft.esql.parser.WhereClause")):whereClauseClass)
					.getMethod("getExpr", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.esql.parser.Expression#translate()
	 */
	public String translate() {
		// An absent condition translates to an empty string rather than failing.
		String translation = "";
		if (expr != null) 
			translation = expr.translate();
		
		return translation;
	}
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error, which the catch of Exception in getPropertyGetters does not
			// intercept.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
