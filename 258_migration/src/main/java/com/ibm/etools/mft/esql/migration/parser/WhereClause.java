/*
 * Node wrapping the condition expression of a where clause. The condition is stored as given,
 * without a type check, and is published as the node's only reflective property.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class WhereClause extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected Expression expr;

	private static Method[] properties = null;

	public WhereClause(String xmiid, Expression expr, int start, int end) {
		super(xmiid, start, end);

		this.expr = expr;
	}

	public Expression getExpr() {
		return expr;
	}

	@Override
	public Method[] getPropertyGetters() {
		// The getter array is static, so it is built once on the first call and shared by all
		// instances.
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = WhereClause.class.getMethod("getExpr", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}

		return properties;
	}
}
