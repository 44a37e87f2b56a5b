/*
 * Represents an IN test in the syntax tree: a test expression and a comma-separated list, which
 * translate renders back into text and getPropertyGetters reports in that order.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class In extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected Expression testExpr;
    protected CommaSepExprList exprList;

    public In(String xmiid, Expression testExpr, CommaSepExprList exprList, int start, int end) {
        super(xmiid, start, end);
        this.testExpr = testExpr;
        this.exprList = exprList;
    }

    public CommaSepExprList getExprList() {
        return exprList;
    }

    private static Method[] properties = null;

    /**
     * Caches the two getter methods once per class; their array order, test expression then list,
     * is the order reported to callers.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[2];
                properties[0] = In.class.getMethod("getTestExpr", null);
                properties[1] = In.class.getMethod("getExprList", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

    public Expression getTestExpr() {
        return testExpr;
    }

    /**
     * Concatenates the parts: if testExpr translates to X and the list to 1, 2 the result is X IN
     * (1, 2); a null list gives just X, and a null testExpr leaves a leading space.
     */
    public String translate() {
        String info = "";
        if(testExpr != null)
            info = testExpr.translate();
        if(exprList != null)
            info += " IN (" + exprList.translate() + ")";
        return info;
    }

}
