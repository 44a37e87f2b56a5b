package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.BIT;

/**
 * BIT is a string of arbitrary length which should be retained in its original length.
 */
public class COBOLBIT extends BIT {

	private static final String copyright =
		"Licensed Material - Property of Example \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * BIT is a string of arbitrary length which should be retained in its original length.
	 */
	public COBOLBIT(String xmiuuid, String bits, int s, int e) {
		super(xmiuuid, bits, s, e);
	}
	/**
	 * BIT AST object toString().
	 * @return String.
	 */
	public String toString() {
		String value = "";
		if (getBits() != null) {
			value = value + getBits();
		}
		return value;
	}
}
