package com.ibm.etools.logging.adapter.cei.datastore.impl;

/**
 * One operand of an event selector expression, translated to SQL: the SQL text that the database
 * specifics join into comparisons.
 */
public class ExpressionSubTree {
    private final String sqlExpression;

    public ExpressionSubTree(String sqlExpression) {
        this.sqlExpression = sqlExpression;
    }

    public String getSqlExpression() {
        return sqlExpression;
    }

    public String toString() {
        return sqlExpression;
    }
}
