/*
 * Carries the qualifier text of an interval as a leaf node, exposing that string through a single
 * reflective getter.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class IntervalQualifier extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected String qualifier;

    /**
     * The string is stored as passed, null included; no check is made against allowed qualifier
     * words.
     */
    public IntervalQualifier(String xmiid, String qualifier, int start, int end) {
        super(xmiid, start, end);
        this.qualifier = qualifier;
    }

    private static Method[] properties = null;

    /**
     * Unlike most nodes here, the one reported property is a String rather than a child node.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[1];
                properties[0] = IntervalQualifier.class.getMethod("getQualifier", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

    public String getQualifier() {
        return qualifier;
    }

}
