/*
 * Prints a floating-point literal as COBOL text using Java's standard double formatting of the
 * stored value.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.FLOAT;

public class COBOLFLOAT extends FLOAT {
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLFLOAT(String xmiid, double val, int s,int e) {
		super(xmiid, val, s, e);
	}

	/**
	 * Double.toString decides the format: 2.5 prints as "2.5", while 1.0E7 and larger values use
	 * exponent notation such as "1.0E7".
	 */
	public String toString() {
		String value = "";
		value += new Double(getVal()).toString();
		return(value);
	}
}
