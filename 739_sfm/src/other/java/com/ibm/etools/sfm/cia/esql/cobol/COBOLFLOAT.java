package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.FLOAT;

/**
 * FLOAT is a floating point numeric constant.
 */

public class COBOLFLOAT extends FLOAT {
	private final static String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	public COBOLFLOAT(String name, double val, int bp, int ep) {
		super(name, val, bp, ep);
	}

	/**
	 * Generate the COBOL equivalent of the syntax defined by this parser.
	 * 
	 * @return a String representation of the COBOL produced by this parser.
	 */
	public String toString() {
		String output = "";
		// Output uses Java double formatting, for example 1.0E10 or 0.5, not a COBOL-specific
		// literal form.
		output = output + new Double(getVal()).toString();
		return output;
	}
}
