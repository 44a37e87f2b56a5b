/*
 * Holds a comma-separated argument list as its only child node and exposes it through one cached
 * reflective getter.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class LIST extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected CommaSepExprList argList;

    /**
     * The argument list is stored as passed and may be null; no translation or validation happens
     * here.
     */
    public LIST(String xmiid, CommaSepExprList argList, int start, int end) {
        super(xmiid, start, end);
        this.argList = argList;
    }

    public CommaSepExprList getArgList() {
        return argList;
    }

    private static Method[] properties = null;

    /**
     * The single getter is looked up once per class; if that fails the error is logged and the
     * returned array holds null.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[1];
                properties[0] = LIST.class.getMethod("getArgList", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }
}
