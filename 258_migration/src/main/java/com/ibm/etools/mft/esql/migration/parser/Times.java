/*
 * Represents a multiplication expression node whose left and right operand expressions are set at
 * construction. Both operands are published through a two-slot Method array built on the first
 * getPropertyGetters call and shared by all instances.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Times extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	protected Expression lhs;
	protected Expression rhs;

	private static Method[] properties = null;

	public Times(String xmiid, Expression lhs, Expression rhs, int s, int e) {
		super(xmiid, s, e);
		this.lhs = lhs;
		this.rhs = rhs;
	}

	public Expression getLhs() {
		return lhs;
	}

	/**
	 * Order is lhs, then rhs. If a lookup fails, the error is logged and the remaining slot stays
	 * null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[2];
				properties[0] = Times.class.getMethod("getLhs", null);
				properties[1] = Times.class.getMethod("getRhs", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public Expression getRhs() {
		return rhs;
	}
}
