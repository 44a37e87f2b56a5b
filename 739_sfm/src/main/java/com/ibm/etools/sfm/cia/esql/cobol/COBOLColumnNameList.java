package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.ColumnNameList;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * Column name lists cannot be turned into COBOL, so every use is reported as a build error.
 */
public class COBOLColumnNameList extends ColumnNameList {

    /** copyright notice **/
    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * COBOLColumnNameList constructor comment.
     * @param begLine int
     * @param begColumn int
     */
    public COBOLColumnNameList(int begLine, int begColumn) {
        super(begLine, begColumn);
    }

    /**
     * Reports a build error and returns one empty line per entry.
     * @return java.lang.String
     */
    public java.lang.String toString() {

        // This error is reported even when the list is empty.
        Scopes.addBuildError(new ParseProblem("", this, 999, 2));

        java.lang.String retStr = "";
        for (int i = 0; i < getEntryCount(); i++) {
            retStr += "";
            // Each identifier is rendered only for its side effects; its text is discarded.
            getIdentifier(i).toString();

            retStr += "\n";

        }
        return retStr;
    }
}
