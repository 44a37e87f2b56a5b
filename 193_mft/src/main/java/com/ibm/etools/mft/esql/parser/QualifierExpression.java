/*
 * Pairs an optional qualifier keyword with an optional expression and renders them as one ESQL
 * fragment. Both parts are exposed as reflective properties, looked up once per class.
 */
package com.ibm.etools.mft.esql.parser;

import java.lang.reflect.Method;

public class QualifierExpression extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	protected KeyWord  setQualifier;
	protected Expression expr;

	/**
	 * Leaves the qualifier and expression null, so translate returns an empty string.
	 */
	public QualifierExpression(String xmiID, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
	}

	public QualifierExpression(String xmiID, KeyWord setQualifier, Expression expr, int startOffset, int endOffset) {
		super(xmiID, startOffset, endOffset);
		this.setQualifier = setQualifier;
		this.expr = expr;
	}

	/**
	 * Joins the keyword's text and the expression's text with one space, so keyword Q and
	 * expression E give "Q E". With no keyword the space still leads, giving " E", and with
	 * neither part the result is empty.
	 */
	public String translate() {
		String qualifierExpressionString = "";
		if (setQualifier != null) {
			qualifierExpressionString = setQualifier.translate();
		}
		if (expr != null) {
			qualifierExpressionString = qualifierExpressionString + " " + expr.translate();
		}
		return qualifierExpressionString;
	}

	public KeyWord getQualifier() {
		return setQualifier;
	}

	public Expression getExpr() {
		return expr;
	}

	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.QualifierExpression").getMethod("getQualifier", null);
				properties[1] = classForName("com.ibm.etools.mft.esql.parser.QualifierExpression").getMethod("getExpr", null);
			} catch(Exception ex) {
				com.ibm.etools.mft.esql.EsqlUtil.logError(ex);
			}
		}
		return properties;
	}

	/* class matching support */

	static Class classForName(String clas) {
		try {
			// Wraps ClassNotFoundException in NoClassDefFoundError so the getter lookup needs no
			// checked handler.
			return Class.forName(clas);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
