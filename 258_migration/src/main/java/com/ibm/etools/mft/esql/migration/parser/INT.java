/*
 * Integer literal node that stores its value as a long and translates to its decimal digits.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class INT extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected long val;
	
	public INT(String xmiid, long val, int s, int e) {
		super(xmiid, s, e);
		this.val = val;
	}
	
	private static Method properties[] = null;
	/**
	 * Lazily built and shared by all INT nodes; its one slot holds the getVal getter.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				Class clz = INT.class;
				properties[0] = clz.getMethod("getVal", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}	
	public long getVal() { return val; }
	
	public String translate() {
		// Long.toString adds a leading minus sign for negative values and no digit grouping, so
		// -42 gives -42 and 1000000 gives 1000000.
		return new Long(val).toString();
	}
}
