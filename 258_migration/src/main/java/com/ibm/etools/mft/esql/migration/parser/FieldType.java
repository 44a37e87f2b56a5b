/*
 * Wraps a SymbolicConstantList as an expression node. Its display form puts the list in
 * parentheses, and its translation is the list's identifier string, or an empty string when no
 * list is set.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class FieldType extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected SymbolicConstantList sc;
	
	public FieldType(String xmiid, SymbolicConstantList sc, int s, int e) {
		super(xmiid, s, e);
		this.sc = sc;
	}

    /**
     * Filled once on first use and shared by all FieldType instances; its single slot holds the
     * getSc getter.
     */
    private static Method properties[] = null;
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                properties = new Method[1];
                Class clz = FieldType.class;
                properties[0] = clz.getMethod("getSc",null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
	public SymbolicConstantList getSc() { return sc; }
	
	/**
	 * For example, a list whose toString gives X produces (X). Unlike translate, this method does
	 * not check whether sc is null.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append('(');
		buf.append(sc.toString());
		buf.append(')');
		return buf.toString();
	}

	/**
	 * Uses getIdString rather than toString, so the translated text has no surrounding
	 * parentheses.
	 */
	public String translate() {
		String info = "";
		if (sc != null)
			info += sc.getIdString();
		return info;
	}
}
