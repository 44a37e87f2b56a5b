/*
 * Describes a list whose entries come in pairs, a LeftValue followed by an Expression, with
 * getters that read the nth pair by position.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class UpdateAssignmentList extends ExpressionList {

    static public final Class[] entryData = new Class[] { LeftValue.class,
            Expression.class };

    public UpdateAssignmentList(int startIx, int endIx) {
        super(startIx, endIx);
    }

    public Class[] getEntryData() {
        return entryData;
    }

    /**
     * Pair n's Expression sits at flat index 2n+1, right after its LeftValue; for n = 1 that is
     * element 3.
     */
    final public Expression getExpression(int n) {
        return (Expression) elementAt(2 * n + 1);
    }

    final public LeftValue getLeftValue(int n) {
        return (LeftValue) elementAt(2 * n);
    }

}
