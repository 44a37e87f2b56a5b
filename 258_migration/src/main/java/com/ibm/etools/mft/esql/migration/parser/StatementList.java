/*
 * Holds an ordered statement sequence. hasReturnExpr reports whether the sequence contains a
 * RETURN that carries an expression, and insertStatement puts a new statement in front of the
 * existing ones.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Vector;

public class StatementList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    public static final Class[] entryData = { Expression.class, };

    public StatementList(int s, int e) {
        super(s, e);
    }

    public Class[] getEntryData() {
        return entryData;
    }

    public final Expression getStatement(int index) {
        return (Expression) elementAt(index);
    }

    /**
     * The scan stops at the first CompaundStatement and returns that statement's answer, ignoring
     * anything after it. Example: [SET, compound with no return, RETURN x] gives false. A Return
     * with no expression does not stop the scan.
     */
    public boolean hasReturnExpr() {
        boolean info = false;

        for (int i = 0; i < vec.size(); i++) {
            SyntaxNode node = (SyntaxNode) vec.elementAt(i);
            if (node == null)
                continue;
            if (node instanceof CompaundStatement) {
                return ((CompaundStatement) node).hasReturnExpr();
            }
            if (node instanceof Return) {
                Return retNode = (Return) node;
                if (retNode.getExpression() != null) {
                    info = true;
                    break;
                }
            }
        }

        return info;
    }

    /**
     * Builds a new vector with the node at index 0 followed by the old entries, then swaps it in,
     * so a reference to the previous vector still sees the old contents.
     */
    void insertStatement(SyntaxNode node) {
        Vector newVec = new Vector();

        newVec.add(node);
        for (int i = 0; i < vec.size(); i++)
            newVec.add(vec.elementAt(i));

        vec = newVec;
    }
}
