package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.DATE;

/**
 * Date literal rendered as plain digits.
 */
public class COBOLDATE extends DATE {

    /** copyright notice**/
    private static final String copyright = "Licensed Material - Property of IBM \n"
        + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
        + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * COBOLDATE constructor comment.
     * 
     * @param name
     *            java.lang.String
     * @param year
     *            int
     * @param month
     *            int
     * @param day
     *            int
     * @param begLine
     *            int
     * @param begColumn
     *            int
     */
    public COBOLDATE(java.lang.String name, int year, int month, int day, int begLine,
                     int begColumn) {
        super(name, year, month, day, begLine, begColumn);
    }

    /**
     * Returns year, month and day written one after the other.
     * @return java.lang.String
     */
    public java.lang.String toString() {

        java.lang.String retStr = "";

        // The parts are not zero-padded, so 2004-01-05 becomes "200415", and different dates can
        // give the same text.
        retStr += (new Integer(getYear()).toString());
        retStr += (new Integer(getMonth()).toString());
        retStr += (new Integer(getDay()).toString());

        return retStr;
    }
}
