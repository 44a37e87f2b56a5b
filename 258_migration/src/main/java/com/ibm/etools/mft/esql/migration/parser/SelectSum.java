/*
 * Represents a SUM aggregate with a single expression child, exposed through getExpr and through a
 * one-entry getter table for reflective tree walks.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class SelectSum extends Expression {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
			+ "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft Ltd.";

	protected Expression expr;

	/**
	 * Shared by all instances and built on the first getPropertyGetters call.
	 */
	private static Method properties[] = null;

	public SelectSum(String xmiid, Expression expr, int s, int e) {
		super(xmiid, s, e);
		this.expr = expr;
	}

	public Expression getExpr() {
		return expr;
	}

	/**
	 * Lookup by the name "getExpr"; a failure is logged rather than thrown.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				// Create a list of methods that can be called to retrieve the
				// children.
				properties = new Method[1];
				properties[0] = SelectSum.class.getMethod("getExpr", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
