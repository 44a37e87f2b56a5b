package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.DECIMAL;

import java.math.BigDecimal;

/**
 * Decimal literal rendered as the text of its BigDecimal value.
 */
public class COBOLDECIMAL extends DECIMAL {

    /** copyright notice**/
    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * COBOLDECIMAL constructor comment.
     * 
     * @param name
     *            java.lang.String
     * @param val
     *            java.math.BigDecimal
     * @param precision
     *            int
     * @param scale
     *            int
     * @param begLine
     *            int
     * @param begColumn
     *            int
     */
    public COBOLDECIMAL(java.lang.String name, BigDecimal val, int precision,
                        int scale, int begLine, int begColumn) {
        super(name, val, precision, scale, begLine, begColumn);
    }

    /**
     * Returns the decimal value as text.
     * @return java.lang.String
     */
    public java.lang.String toString() {

        java.lang.String retStr = "";

        // BigDecimal.toString may use exponent notation, for example 1E+3, which COBOL does not
        // read as a literal.
        retStr += (getVal().toString());

        return retStr;
    }
}
