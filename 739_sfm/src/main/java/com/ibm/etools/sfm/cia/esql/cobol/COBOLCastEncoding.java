/*
 * Gives the COBOL generator its own node type for a cast encoding clause; it overrides nothing, so
 * all state and text output come from CastEncoding.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.CastEncoding;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

public class COBOLCastEncoding extends CastEncoding {

    /** copyright notice **/
    public static final String copyright =
        "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2004 "
            + "- All Rights Reserved. " + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * Passes the three child nodes and the source position through unchanged, in the same order.
     */
    public COBOLCastEncoding(
        String name,
        SyntaxNode child1,
        SyntaxNode child2,
        SyntaxNode child3,
        int line,
        int column) {
        super(name, child1, child2, child3, line, column);
    }

}
