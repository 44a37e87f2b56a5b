/*
 * Wraps one expression as a bracketed path term. toString prints the expression inside brackets
 * only when it is an Identifier and prints "[]" for anything else, null included.
 * getPropertyGetters exposes the expression through a cached, one-entry getter table.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class SecondTerm extends Expression {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    protected Expression expr;

    /**
     * Shared by all instances and filled on the first getPropertyGetters call.
     */
    private static Method properties[] = null;

    public SecondTerm(String xmiid, Expression expr, int s, int e) {
        super(xmiid, s, e);
        this.expr = expr;
    }

    public Expression getExpr() {
        return expr;
    }

    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                // Create a list of methods that can be called to retrieve the
                // children.
                properties = new Method[1];
                properties[0] = SecondTerm.class.getMethod("getExpr", null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }

    /**
     * Example: an Identifier whose text is "2" gives "[2]"; a null or non-Identifier expression
     * fails the instanceof test and gives "[]".
     */
    public String toString() {
        if (expr instanceof Identifier) {
            StringBuffer buf = new StringBuffer();
            buf.append('[');
            buf.append(expr.toString());
            buf.append(']');
            return buf.toString();
        } else
            return "[]";
    }
}
