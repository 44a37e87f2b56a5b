package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Correlation;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * Correlation names are not supported in COBOL generation.
 */
public class COBOLCorrelation extends Correlation {

    /** copyright notice**/
    private static final String copyright =
        "Licensed Material - Property of IBM \n"
            + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * COBOLCorrelation constructor comment.
     * 
     * @param name
     *            java.lang.String
     * @param name1
     *            com.ibm.etools.mft.esql.parser.Identifier
     * @param begLine
     *            int
     * @param begColumn
     *            int
     */
    public COBOLCorrelation(java.lang.String name, Identifier name1, int begLine, int begColumn) {
        super(name, name1, begLine, begColumn);
    }

    /**
     * Reports a build error for a correlation name and returns that name.
     * @return java.lang.String
     */
    public java.lang.String toString() {

        // The error is reported only when a name is present; without one the node is ignored and
        // gives an empty string.
        if (getName() != null) {
            Scopes.addBuildError(new ParseProblem(xmiid, this, 999, 2));
        }

        java.lang.String retStr = "";

        // correlation name
        if (getName() != null) {
            retStr += getName().toString();
        }

        return retStr;
    }
}
