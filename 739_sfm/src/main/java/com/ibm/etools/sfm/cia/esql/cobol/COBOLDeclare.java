package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Declare;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.KeyWord;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * DECLARE statements cannot be turned into COBOL, so every use is reported as a build error.
 */
public class COBOLDeclare extends Declare {

    /** copyright notice**/
    private static final String copyright =
        "Licensed Material - Property of IBM \n"
            + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * COBOLDeclare constructor comment.
     * 
     * @param name
     *            java.lang.String
     * @param id
     *            com.ibm.etools.mft.esql.parser.Identifier
     * @param typeName
     *            com.ibm.etools.mft.esql.parser.KeyWord
     * @param begLine
     *            int
     * @param begColumn
     *            int
     */
    public COBOLDeclare(java.lang.String name, Identifier id, KeyWord typeName, int begLine, int begColumn) {
        super(name, id, typeName, begLine, begColumn);
    }

    /**
     * Reports a build error and returns the identifier followed by the type.
     * @return java.lang.String
     */
    public java.lang.String toString() {

        // The error is reported each time toString runs, so rendering the node twice reports it
        // twice.
        Scopes.addBuildError(new ParseProblem(xmiid, this, 999, 2));

        java.lang.String retStr = "";

        // Identifier (var)
        if (getId() != null) {
            retStr += getId().toString();
        }

        // Type
        if (getTypeName() != null) {
            // Identifier and type are joined with no space between them.
            retStr += getTypeName().toString();
        }

        return retStr;
    }
}
