/*
 * Holds a list of child nodes and turns it into text by joining each child's translation with
 * single spaces.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class IdentifierList extends ExpressionList {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    public IdentifierList(int s, int e) {
        super(s, e);
    }

    public Class[] getEntryData() {
        return null;
    }

    /**
     * Builds the text by joining each child's `translate()` output. Null entries and entries that
     * are not `SyntaxNode`s (the `ClassCastException` is swallowed) add nothing. The space depends
     * on the index, not on earlier output: children A, B give "A B", but if the first entry is
     * null and the second is B the result is " B".
     */
    public String translate() {
        String info = ""; //$NON-NLS-1$
        SyntaxNode sn;
        for (int i = 0; i < vec.size(); i++) {
            try {
                sn = (SyntaxNode) vec.elementAt(i);
                if (sn != null) {
                    if (i != 0) {
                        info += " " + sn.translate(); //$NON-NLS-1$
                    } else {
                        info += sn.translate();
                    }
                }
            } catch (ClassCastException e) {
            }
        }
        return info;
    }
}
