/*
 * Represents an insert statement node holding a target left value, a column name list and a list
 * of value expressions, each stored by reference as passed, with no type checks at construction.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Insert extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected LeftValue lval;
    protected ColumnNameList nameList;
    protected CommaSepExprList exprList;

    public Insert(String xmiid, LeftValue lval, ColumnNameList nameList, CommaSepExprList exprList, int start, int end) {
        super(xmiid, start, end);
        this.lval = lval;
        this.nameList = nameList;
        this.exprList = exprList;
    }

    public CommaSepExprList getExprList() {
        return exprList;
    }

    public LeftValue getLval() {
        return lval;
    }

    public ColumnNameList getNameList() {
        return nameList;
    }

    private static Method[] properties = null;

    /**
     * Looks up the three getters once and caches them in a static array shared by all instances,
     * in the order target, names, values; a failed lookup is logged and leaves a null entry that
     * every later call returns.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[3];
                properties[0] = Insert.class.getMethod("getLval", null);
                properties[1] = Insert.class.getMethod("getNameList", null);
                properties[2] = Insert.class.getMethod("getExprList", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
