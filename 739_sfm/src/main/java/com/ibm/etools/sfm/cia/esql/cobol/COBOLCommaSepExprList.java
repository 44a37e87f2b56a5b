/*
 * Renders a parsed comma-separated expression list as text by joining the toString output of the
 * non-null elements held in the inherited vec.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

public class COBOLCommaSepExprList extends CommaSepExprList {

    /** copyright notice**/
    public static final String copyright = "Licensed Material - Property of IBM "
        + "5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2004 "
        + "- All Rights Reserved. " + "US Government Users Restricted Rights - Use,"
        + "duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /**
     * COBOLCommaSepExprList constructor comment.
     * 
     * @param begLine int
     * @param begColumn int
     */
    public COBOLCommaSepExprList(int begLine, int begColumn) {
        super(begLine, begColumn);
    }

    /**
     * Returns the non-null expressions separated by commas.
     * 
     * @return java.lang.String
     */
    public java.lang.String toString() {

        java.lang.String retStr = "";
        SyntaxNode node;
        for (int i = 0; i < vec.size(); i++) {

            // Each element is cast to SyntaxNode, so an element of any other type throws
            // ClassCastException here.
            node = (SyntaxNode) vec.elementAt(i);
            if (node != null) {
                // The comma depends on the index, not on what was already written, so a null first
                // element gives a leading comma: [null, a, b] yields ", a, b".
                if (i != 0) {
                    retStr += ", " + ((SyntaxNode) node).toString();
                } else {
                    retStr += (((SyntaxNode) node).toString()); // child node
                }

            }
        }
        // An empty or all-null list returns the empty string.
        return retStr;
    }
}
