/*
 * Represents a trim expression node with three parts, all stored as given: a keyword giving the
 * trim specification, the expression naming what to trim, and the expression to trim from. The
 * three parts are exposed through a reflective getter array cached in a static field.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Trim extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	protected KeyWord trimSpec;
	protected Expression toTrim;
	protected Expression from;

	private static Method[] properties = null;

	public Trim(String xmiid, KeyWord trimSpec, Expression toTrim, Expression from, int s, int e) {
		super(xmiid, s, e);
		this.trimSpec = trimSpec;
		this.toTrim = toTrim;
		this.from = from;
	}

	public Expression getFrom() {
		return from;
	}

	/**
	 * Slots follow the order trim spec, what to trim, source. A lookup failure is logged and
	 * leaves the slots after it null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = Trim.class.getMethod("getTrimSpec", null);
				properties[1] = Trim.class.getMethod("getToTrim", null);
				properties[2] = Trim.class.getMethod("getFrom", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public Expression getToTrim() {
		return toTrim;
	}

	public KeyWord getTrimSpec() {
		return trimSpec;
	}
}
