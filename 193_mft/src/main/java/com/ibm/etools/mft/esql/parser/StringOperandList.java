package com.ibm.etools.mft.esql.parser;

/**
 * A list of string operands. translate emits them in the reverse of their stored order.
 */
public class StringOperandList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. US Government Users "
            + "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Ltd.";

    public static final Class[] entryData = { Expression.class, };

    public StringOperandList(int s, int e) {
        super(s, e);
    }

    public Class[] getEntryData() {
        return entryData;
    }

    public void addElement(SyntaxNode node) {
        vec.add(node);
    }

    /**
     * Iterates from the last entry to the first, e.g. stored [a, b, c] gives "c, b, a". Null
     * entries are skipped without adding an extra comma.
     */
    public String translate() {
        String info = "";
        int size = vec.size() - 1;
        for (int i = 0; i < vec.size(); i++) {
            SyntaxNode node = (SyntaxNode) vec.elementAt(size - i);
            if (node == null)
                continue;
            else {
                if (!info.equals(""))
                    info += ", ";
                info += node.translate();
            }
        }
        return info;
    }
}
