/*
 * Holds a function name as an expression node, converted to upper case when the node is built, and
 * exposes it through one getter listed in the reflection array.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Function extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected String function;
	
	/**
	 * The name is upper-cased once here, so getFunction returns SUBSTRING for input substring. The
	 * argument must not be null, because toUpperCase is called on it directly.
	 */
	public Function(String xmiid, String function, int s, int e) {
		super(xmiid, s, e);
		this.function = function.toUpperCase();
	}
	
	public String getFunction() { return function; }
	
	private static Method properties[] = null;
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				Class clz = Function.class;
				properties[0] = clz.getMethod("getFunction", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}	
}
