/*
 * Pairs an expression with an interval qualifier as one syntax-tree node, accepting both parts as
 * generic nodes and keeping each only when it has the expected type.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class IntervalExpression extends Expression {

	public static final String  	copyright 	=	"Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    protected Expression expression;
    protected IntervalQualifier qualifier;

    public IntervalExpression(String xmiid, SyntaxNode expr, SyntaxNode qualif, int start, int end) {
        super(xmiid, start, end);
        // A node of another type leaves the field null, so callers of getExpression or
        // getQualifier must handle null.
        if(expr instanceof Expression)
            expression = (Expression)expr;
        if(qualif instanceof IntervalQualifier)
            qualifier = (IntervalQualifier)qualif;
    }

    private static Method[] properties = null;

    /**
     * The static cache is filled on the first call; getMethod with null parameter types finds the
     * no-argument getters.
     */
    public Method[] getPropertyGetters() {
        if(properties == null)
            try {
                properties = new Method[2];
                properties[0] = IntervalExpression.class.getMethod("getExpression", null);
                properties[1] = IntervalExpression.class.getMethod("getQualifier", null);
            }
            catch (Exception exc) {
                EsqlMigrationUtil.logError(exc);
            }
        return properties;
    }

    public Expression getExpression() {
        return expression;
    }

    public IntervalQualifier getQualifier() {
        return qualifier;
    }

}
