/*
 * Renders a bit-string literal by emitting its stored bits text unchanged, with no quotes or
 * prefix added. A null value gives an empty string.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.BIT;

public class COBOLBIT extends BIT {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLBIT(String name, String bits, int line, int column) {
		super(name, bits, line, column);
	}

	public String toString() {

		String s = "";

		if (this.getBits() != null) {
			s += this.getBits();
		}

		return s;
	}

}
