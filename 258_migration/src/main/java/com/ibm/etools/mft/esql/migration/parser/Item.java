/*
 * Pairs an expression with an optional correlation as one syntax-tree node and reports both
 * through cached reflective getters, expression first.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Item extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected Expression expr;
    protected Correlation correlation;

    /**
     * Both parts are stored by reference as passed; a null correlation is kept as null.
     */
    public Item(String xmiid, Expression expr, Correlation correlation, int start, int end) {
        super(xmiid, start, end);
        this.expr = expr;
        this.correlation = correlation;
    }

    public Correlation getCorrelation() {
        return correlation;
    }

    public Expression getExpr() {
        return expr;
    }

    private static Method[] properties = null;

    /**
     * The getters are found once and the static array is shared across every Item; a lookup
     * failure is logged, not thrown, leaving a null entry.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[2];
                properties[0] = Item.class.getMethod("getExpr", null);
                properties[1] = Item.class.getMethod("getCorrelation", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

}
