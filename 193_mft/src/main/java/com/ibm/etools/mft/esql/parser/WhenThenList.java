/*
 * Holds the WHEN/THEN pairs of a conditional as a flat list, where each condition expression at an
 * even index is followed by its result expression. getMatchExpr and getMatchAction map pair number
 * i to positions 2i and 2i+1. translate renders the pairs as indented WHEN ... THEN lines.
 */
package com.ibm.etools.mft.esql.parser;

public class WhenThenList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final Class[] entryData = new Class[]{ Expression.class, Expression.class};

    public WhenThenList(int tokenStart, int tokenEnd) {
        super (tokenStart, tokenEnd);
    }


    public Class[] getEntryData() {
        return entryData;
    }

    /**
     * Returns the <i>i</i>th matching <code>Expression</code>.
     *
     * @param i index into the list.
     */
    public final Expression getMatchAction(int i) {
        return (Expression) elementAt(i*2 + 1);
    }

    /**
     * Returns the <i>i</i>th anchor <code>MatchExpr</code>.
     *
     * @param i index into the list.
     */
    public final Expression getMatchExpr(int i) {
        return (Expression) elementAt(i*2);
    }

    /**
     * Returns the conditional elements translation.
     */
    public String translate() {
        SyntaxNode val;
        String when = "";
        String indentStr = Scopes.getIndentString();
        // Position parity decides the keyword. Even entries start a WHEN at the current indent;
        // odd entries add THEN, the token span as a trailing comment, and a newline. For entries a
        // and b, with b spanning tokens 5 to 9, this gives the indent followed by " WHEN a THEN b
        // -- (5, 9)" and a newline.
        for (int i=0; i < vec.size(); i++) {
            try {
                val = (SyntaxNode) vec.elementAt(i);
                // Null entries are skipped. Entries that are not syntax nodes are dropped through
                // the caught ClassCastException.
                if (val == null)
                    continue;
                if(i%2==0) {
                    when += indentStr + " WHEN " + val.translate();
                }
                else {
                    when += " THEN " + val.translate() + " -- (" + val.tokenStart + ", " + val.tokenEnd + ")\n";
                }
            } catch (ClassCastException e) {
            }
        }
        return when;
    }

}
