package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Function;

/**
 * COBOL generation for a function name; emits the function name as is.
 */
public class COBOLFunction extends Function {
	private final static String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	public COBOLFunction(String name, String function, int bp, int ep) {
		super(name, function, bp, ep);
	}

	/**
	 * Generate the COBOL equivalent of the syntax defined by this parser.
	 * 
	 * @return a String representation of the COBOL produced by this parser.
	 */
	public String toString() {
		String output = "";
		// A null function name gives an empty string; COBOLExprListBuiltInFunction matches names
		// case-insensitively against getFunction.
		if (getFunction() != null) {
			output = output + this.getFunction();
		}
		return output;
	}
}
