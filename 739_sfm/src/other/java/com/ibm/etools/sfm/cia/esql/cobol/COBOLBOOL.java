/*
 * Renders a boolean literal as the COBOL word TRUE or FALSE. Only a stored value of exactly 1
 * gives TRUE; 0 or any other number gives FALSE.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.BOOL;

public class COBOLBOOL extends BOOL {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLBOOL(String name, int val, int line, int column) {
		super(name, val, line, column);
	}

	public String toString() {

		String s = "";

		if (this.getVal() == 1) {
			s += "TRUE";

		} else {
			s += "FALSE";
		}

		return s;
	}
}
