/*
 * Holds an expression node that pairs a keyword qualifier with one child expression.
 * getPropertyGetters returns reflective getters for both, qualifier first and then the expression.
 * That Method array is built once for the class and shared by every instance.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class QualifierExpression extends Expression {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected KeyWord setQualifier;
	protected Expression expr;
	
	/**
	 * Shared by all instances and null until the first getPropertyGetters call fills it.
	 */
	private static Method[] properties = null;	

	public QualifierExpression(String xmiid, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
	}
	
	public QualifierExpression(String xmiid, KeyWord setQualifier,
			Expression expr, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.setQualifier = setQualifier;
		this.expr = expr;
	}
	public KeyWord getQualifier() {
		return setQualifier;
	}
	public Expression getExpr() {
		return expr;
	}
	public Method[] getPropertyGetters() {
		// If a getMethod lookup throws, the error is logged and the array is still kept and
		// returned, with any slots it did not reach left null.
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = QualifierExpression.class.getMethod("getQualifier", new Class[0]);
				properties[1] = QualifierExpression.class.getMethod("getExpr", new Class[0]);
			} catch(Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}

		return properties;
	}
}
