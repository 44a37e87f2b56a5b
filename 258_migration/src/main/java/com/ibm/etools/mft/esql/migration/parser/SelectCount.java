/*
 * Represents a COUNT expression whose single argument node is sorted by runtime type into either
 * an Expression field or a Punctuation field. getPropertyGetters lists the getters for these two
 * fields so code that walks the tree reflectively can reach whichever one is set.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class SelectCount extends Expression {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    protected Expression expr;
    protected Punctuation times;

    private static Method properties[] = null;

    public SelectCount(String xmiid, SyntaxNode expr, int s, int e) {
        super(xmiid, s, e);
        // The two type checks are independent: a node of neither type leaves both fields null, and
        // a node that is an instance of both types fills both.
        if (expr instanceof Expression) {
            this.expr = (Expression) expr;
        }
        if (expr instanceof Punctuation) {
            times = (Punctuation) expr;
        }
    }

    public Expression getExpr() {
        return expr;
    }

    public Punctuation getPunctuation() {
        return times;
    }

    /**
     * Order is expression then punctuation; a reflective walk should expect either getter to
     * return null.
     */
    public Method[] getPropertyGetters() {
        if (properties == null) {
            try {
                // Create a list of methods that can be called to retrieve the
                // children.
                properties = new Method[2];
                properties[0] = SelectCount.class.getMethod("getExpr", null);
                properties[1] = SelectCount.class.getMethod("getPunctuation",
                        null);
            } catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        }
        return properties;
    }
}
