/*
 * Holds a dotted schema path as alternating first-term and second-term slots. toString and
 * translate both walk every slot and join the non-null nodes with ".", the first using each node's
 * toString and the second its translate, while getEntryCount reports the raw slot count.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class SchemaComponentList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    public static final Class[] entryData = { FirstTerm.class,
            SecondTerm.class, };

    public SchemaComponentList(int s, int e) {
        super(s, e);
    }

    public final Class[] getEntryData() {
        return entryData;
    }

    /**
     * Pair index to slot: pair 1 reads slot 2 here and slot 3 in getSecondTerm.
     */
    public final Identifier getFirstTerm(int index) {
        return (Identifier) elementAt(index * 2);
    }

    public final Identifier getSecondTerm(int index) {
        return (Identifier) elementAt(index * 2 + 1);
    }

    public String toString() {
        String info = "";
        // The dot is added only once some text has been written, so null or non-SyntaxNode slots
        // add no separator: slots A, null, B give "A.B".
        for (int i = 0; i < vec.size(); i++) {
            SyntaxNode node = null;
            try {
                node = (SyntaxNode) vec.elementAt(i);
            } catch (ClassCastException e) {
            }
            if (node == null)
                continue;
            else {
                if (!info.equals(""))
                    info += ".";
                info += node.toString();
            }
        }
        return info;
    }

    /**
     * Same joining rule as toString, but each piece comes from the node's translate.
     */
    public String translate() {
        String info = "";
        for (int i = 0; i < vec.size(); i++) {
            SyntaxNode node = null;
            try {
                node = (SyntaxNode) vec.elementAt(i);
            } catch (ClassCastException e) {
            }
            if (node == null)
                continue;
            else {
                if (!info.equals(""))
                    info += ".";
                info += node.translate();
            }
        }
        return info;
    }

    /**
     * Counts slots, null ones included, so a list of two pairs reports 4.
     */
    public int getEntryCount() {
        return vec.size();
    }
}
