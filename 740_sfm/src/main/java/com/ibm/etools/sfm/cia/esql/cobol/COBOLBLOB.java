package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.BLOB;

/**
 * A BLOB is a field that is interpreted as binary data.
 */
public class COBOLBLOB extends BLOB {

	private static final String copyright =
		"Licensed Material - Property of Example \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * A BLOB is a field that is interpreted as binary data.
	 */
	public COBOLBLOB(String xmiuuid, String hexits, int s, int e) {
		super(xmiuuid, hexits, s, e);
	}
	/**
	 * Returns the hex digits of the BLOB literal.
	 */
	public String toString() {
		String value = "";
		if (getHexits() != null) {
			value = value + getHexits();
		}
		return value;
	}
}
