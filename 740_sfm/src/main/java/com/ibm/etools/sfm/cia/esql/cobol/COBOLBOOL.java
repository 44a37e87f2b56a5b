package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.BOOL;

/**
 * BOOL is a value that is either TRUE or FALSE.
 */
public class COBOLBOOL extends BOOL {

	private static final String copyright =
		"Licensed Material - Property of Example \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * BOOL is a value that is either TRUE or FALSE.
	 */
	public COBOLBOOL(String xmiuuid, int val, int s, int e) {
		super(xmiuuid, val, s, e);
	}
	/**
	 * Returns TRUE when the value is 1, otherwise FALSE.
	 */
	public String toString() {
		String value = "";
		if (getVal() == 1) {
			value = value + "TRUE";
		} else {
			value = value + "FALSE";
		}
		return value;
	}
}
