/*
 * Represents a FROM clause that translates to the keyword FROM followed by the translated source
 * path.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class From extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected LeftValue from;

	/**
	 * This constructor leaves from null, so translate then yields " FROM " with nothing after the
	 * keyword.
	 */
	public From(String xmiid, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
	}
	
	public From(String xmiid, LeftValue from, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.from = from;
	}

	/**
	 * The leading space separates the clause from any text it is appended to. For example, a path
	 * that translates to T gives " FROM T".
	 */
	public String translate() {
		String info = "";
		if (from != null)
			info = from.translate();
		return " FROM " + info;
	}
	
	public LeftValue getFrom() { return from; }
	
	/**
	 * Built once and shared; its single slot holds the getFrom getter.
	 */
	private static Method properties[] = null;
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				Class clz = From.class;
				properties[0] = clz.getMethod("getFrom", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}	
}
