/*
 * Turns a list of parsed nodes into one line of ESQL text by translating each entry in order and
 * joining the results with single spaces.
 */
package com.ibm.etools.mft.esql.parser;

public class IdentifierList extends ExpressionList {
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
            "Copyright Sample Vendor 2002, 2004 - All Rights Reserved. US Government " + //$NON-NLS-1$
            "Users Restricted Rights - Use,duplication or disclosure restricted " + //$NON-NLS-1$
            "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    public IdentifierList(int start, int end) {
        super(start, end);
    }


    /**
     * Answer the entry data for this list (none).
     * 
     */
    public Class[] getEntryData() {
        return null;
    }

    /**
     * Translate this identifier list
     * 
     */
    public String translate() {

        String result = ""; //$NON-NLS-1$

        // Null entries and entries that are not SyntaxNode objects are skipped. A space goes
        // before every entry except index 0, so entries translating to a, b and c give "a b c". If
        // entry 0 is null, the result starts with a space, as in " b c".
        for (int i = 0; i < vec.size(); i++) {

            try {
                SyntaxNode node = (SyntaxNode) vec.elementAt(i);
                if (node != null) {
                    if (i != 0) {
                        result += " " + node.translate(); //$NON-NLS-1$
                    } else {
                        result += node.translate();
                    }
                }
            } catch (ClassCastException e) {
                // skip entries that are not syntax nodes
            }
        }

        return result;
    }

}
