/*
 * Interval node that keeps only a qualifier string and publishes it through one reflected getter.
 * It defines no translate or toString of its own, so both are inherited from its superclass chain.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class INTERVAL extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected String qualifier;
	
	/**
	 * The qualifier is stored exactly as given, with no change of case, unlike the name in
	 * Function.
	 */
	public INTERVAL(String xmiid, String qualifier, int s, int e) {
		super(xmiid, s, e);
		this.qualifier = qualifier;
	}
	

	private static Method properties[] = null;
	/**
	 * Filled on the first call and reused by every instance; its single slot holds getQualifier.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				Class clz = INTERVAL.class;
				properties[0] = clz.getMethod("getQualifier", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}	
	public String getQualifier() { return qualifier; }

}
