/*
 * Models a RETURN node holding one optional expression. The expression is exposed by getExpression
 * and by a one-entry reflective getter array that is built once and shared across instances.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Return extends Expression {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected Expression returnExpr;
	
	private static Method[] properties = null;	

public Return(String xmiid, Expression expr, int tokenStart, int tokenEnd) {
	super(xmiid, tokenStart, tokenEnd);
	this.returnExpr = expr;
}
public Expression getExpression() {
	return returnExpr;
}
public Method[] getPropertyGetters() {
	// Filled on first use only; if the lookup fails, the error is logged and the array is still
	// returned.
	if (properties == null) {
		try {
			properties = new Method[1];
			properties[0] = Return.class.getMethod("getExpression", new Class[0]);
		} catch(Exception exc) {
			EsqlMigrationUtil.logError(exc);
		}
	}

	return properties;
}
}
