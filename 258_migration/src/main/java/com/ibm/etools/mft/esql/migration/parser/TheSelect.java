/*
 * Wraps a single Select as an expression node, fixed at construction. It is exposed through one
 * reflective getter cached in a static Method array shared by all instances.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class TheSelect extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	protected Select expr;

	private static Method[] properties = null;

	public TheSelect(String xmiid, Select expr, int s, int e) {
		super(xmiid, s, e);
		this.expr = expr;
	}

	public Select getExpr() {
		return expr;
	}

	/**
	 * Builds the one-slot array on the first call. If the lookup fails, the error is logged and
	 * the slot stays null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = TheSelect.class.getMethod("getExpr", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
