/*
 * Holds an expression and a BOOL operand as a syntax-tree node; unlike IsBoolean, the operand is
 * typed as BOOL at construction, so getBoolean returns it unchanged, null included.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class IsNotBoolean extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected Expression expr;
    protected BOOL bool;

    public IsNotBoolean(String xmiid, Expression expr, BOOL bool, int start, int end) {
        super(xmiid, start, end);
        this.expr = expr;
        this.bool = bool;
    }

    public BOOL getBoolean() {
        return bool;
    }

    public Expression getExpr() {
        return expr;
    }

    private static Method[] properties = null;

    /**
     * The second reported getter is getBoolean, so reflective walkers see the stored BOOL under
     * that name; both are cached once in a static array.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[2];
                properties[0] = IsNotBoolean.class.getMethod("getExpr", null);
                properties[1] = IsNotBoolean.class.getMethod("getBoolean", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
