/*
 * Holds an expression and a boolean operand as a syntax-tree node, where getBool returns the
 * operand as stored and getBoolean always yields a BOOL node.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class IsBoolean extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected Expression expr;
    protected Expression bool;

    public IsBoolean(String xmiid, Expression expr, Expression bool, int start, int end) {
        super(xmiid, start, end);
        this.expr = expr;
        this.bool = bool;
    }

    /**
     * Starts from this node's token range, narrowed to the operand's range when an operand exists,
     * so a substitute BOOL points at the operand's text.
     */
    public BOOL getBoolean() {
        int start = this.getTokenStart();
        int end = this.getTokenEnd();
        if(bool!=null) {
            start = bool.getTokenStart();
            end = bool.getTokenEnd();
        }
        // Built with 0 and kept only when bool is null or not a BOOL; a real BOOL operand is
        // returned as is.
        BOOL retBool = new BOOL(xmiid, 0, start, end);
        if(bool != null && bool instanceof BOOL)
            retBool = (BOOL)bool;
        return retBool;
    }

    public Expression getExpr() {
        return expr;
    }

    public Expression getBool() {
        return bool;
    }

    private static Method[] properties = null;

    /**
     * Reports the raw operand via getBool, not the BOOL produced by getBoolean.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[2];
                properties[0] = IsBoolean.class.getMethod("getExpr", null);
                properties[1] = IsBoolean.class.getMethod("getBool", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
