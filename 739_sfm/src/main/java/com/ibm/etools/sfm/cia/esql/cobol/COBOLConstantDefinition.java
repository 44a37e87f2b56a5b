package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

/**
 * Constant definition node; its value is left for other parts of the generator to use.
 */
public class COBOLConstantDefinition extends ConstantDefinition {

    /** copyright notice**/
    public static final String copyright =
        "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 " + "(c)Copyright IBM Corp. 2002, 2004 "
            + "- All Rights Reserved. " + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /**
     * COBOLConstantDefinition constructor comment.
     * 
     * @param name java.lang.String
     * @param child1 com.ibm.etools.mft.esql.parser.SyntaxNode
     * @param child2 com.ibm.etools.mft.esql.parser.SyntaxNode
     * @param child3 com.ibm.etools.mft.esql.parser.SyntaxNode
     * @param child4 com.ibm.etools.mft.esql.parser.SyntaxNode
     * @param child5 com.ibm.etools.mft.esql.parser.SyntaxNode
     * @param begLine int
     * @param begColumn int
     */
    public COBOLConstantDefinition(
        String name,
        SyntaxNode child1,
        SyntaxNode child2,
        SyntaxNode child3,
        SyntaxNode child4,
        SyntaxNode child5,
        int begLine,
        int begColumn) {
        super(name, child1, child2, child3, child4, child5, begLine, begColumn);
    }

    /**
     * toString method comment
     * 
     * @return java.lang.String
     */
    public String toString() {
        // constant definitions generate no COBOL statements
        return "";
    }
}
