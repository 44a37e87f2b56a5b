/*
 * Wraps one operand expression as a syntax-tree node whose only reported property is that operand,
 * read through getExpr.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class IsNull extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected Expression expr;

    /**
     * Stores the operand reference directly; a null operand is accepted and returned by getExpr.
     */
    public IsNull(String xmiid, Expression expr, int start, int end) {
        super(xmiid, start, end);
        this.expr = expr;
    }

    public Expression getExpr() {
        return expr;
    }

    private static Method[] properties = null;

    /**
     * Cached in a static array on first use; a lookup failure is logged rather than thrown, and
     * later calls return the same array without retrying.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[1];
                properties[0] = IsNull.class.getMethod("getExpr", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
