/*
 * Wraps an optional inner expression node and renders it in parentheses. The inner expression is
 * also exposed as the single property reported by the reflective getter list.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class TypeClause extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected Expression expression = null;

	private static Method[] properties = null;

	/**
	 * Only an Expression is kept; any other SyntaxNode, including null, leaves the inner
	 * expression null.
	 */
	public TypeClause(String xmiid, SyntaxNode expression, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		if (expression instanceof Expression) {
			this.expression = (Expression) expression;
		}
	}

	@Override
	public String toString() {
		String transl = "";
		if (expression != null) {
			transl += expression.toString();
		}
		// No inner expression, or one that renders as an empty string, yields an empty string
		// rather than "()"; an inner rendering of INT gives "(INT)".
		if (!transl.equals("")) {
			transl = "(" + transl + ")";
		}
		return transl;
	}

	public Expression getExpression() {
		return expression;
	}

	@Override
	public Method[] getPropertyGetters() {
		// The getter array is static, so it is built on the first call and shared by every
		// instance.
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = TypeClause.class.getMethod("getExpression", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
