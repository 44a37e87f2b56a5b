/*
 * Node with three optional expressions: type, name and value. They are set only through the full
 * constructor and are exposed as three reflective properties in that order.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Values extends Expression {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected Expression type;
	protected Expression name;
	protected Expression value;

	private static Method[] properties = null;

	/**
	 * This constructor leaves type, name and value all null, and the class provides no setter to
	 * fill them in later.
	 */
	public Values(String xmiid, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
	}

	/**
	 * The parts are stored unchecked, so any of them may be null.
	 */
	public Values(String xmiid, Expression type, Expression name, Expression value, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.type = type;
		this.name = name;
		this.value = value;
	}

	public Expression getType() {
		return type;
	}

	public Expression getName() {
		return name;
	}

	public Expression getValue() {
		return value;
	}

	@Override
	public Method[] getPropertyGetters() {
		// The array is static and is built on the first call. Its order, type then name then
		// value, matches the constructor parameters.
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = Values.class.getMethod("getType", null);
				properties[1] = Values.class.getMethod("getName", null);
				properties[2] = Values.class.getMethod("getValue", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

}
