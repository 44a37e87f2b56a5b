package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Concatenate;
import com.ibm.etools.mft.esql.parser.Expression;

/**
 * Renders a concatenation as the operand list of a COBOL STRING statement.
 */
public class COBOLConcatenate extends Concatenate {

    /** copyright notice**/
    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * COBOLConcatenate constructor comment.
     * 
     * @param name
     *            java.lang.String
     * @param lhs
     *            com.ibm.etools.mft.esql.parser.Expression
     * @param rhs
     *            com.ibm.etools.mft.esql.parser.Expression
     * @param begLine
     *            int
     * @param begColumn
     *            int
     */
    public COBOLConcatenate(java.lang.String name, Expression lhs, Expression rhs, int begLine,
                            int begColumn) {
        super(name, lhs, rhs, begLine, begColumn);
    }

    /**
     * Returns both operands, each followed by its delimiter clause.
     * @return java.lang.String
     */
    public java.lang.String toString() {

        java.lang.String retStr = "";

        if (getLhs() != null) {
            retStr += getLhs().toString();

            // Cast results sit in fixed-width fields, so trailing spaces are cut off with
            // DELIMITED BY SPACES.
            if (getLhs() instanceof COBOLCast) {
                retStr += " DELIMITED BY SPACES ";
            } else
                retStr += " ";
        }

        // rhs is executed regardless of toString of lhs being null or not
        if (getRhs() != null) {
            retStr += getRhs().toString();

            // cast results are delimited by spaces, anything else by size
            if (getRhs() instanceof COBOLCast) {
                retStr += " DELIMITED BY SPACES ";
            } else {
                retStr += " DELIMITED BY SIZE ";
            }

        }
        return retStr;
    }
}
