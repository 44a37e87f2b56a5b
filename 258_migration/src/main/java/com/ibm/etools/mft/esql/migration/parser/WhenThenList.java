/*
 * Describes a list whose entries come in pairs of two Expressions, a match expression then its
 * action, read back by pair number.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class WhenThenList extends ExpressionList {

    static public final Class[] entryData = new Class[] {
            Expression.class, Expression.class };

    public WhenThenList(int startIx, int endIx) {
        super(startIx, endIx);
    }

    public Class[] getEntryData() {
        return entryData;
    }

    /**
     * The action follows its match expression, so pair n uses elements 2n and 2n+1; pair 0 uses
     * elements 0 and 1.
     */
    final public Expression getMatchAction(int n) {
        return (Expression) elementAt(2*n+1);
    }

    final public Expression getMatchExpr(int n) {
        return (Expression) elementAt(2*n);
    }

}
