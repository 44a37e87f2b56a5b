/*
 * Renders an ESQL integer literal node as plain decimal text for the COBOL output.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.INT;

/**
 *	The COBOL specialization of the INT node for CIA
 */
public class COBOLINT extends INT {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	public COBOLINT(String node_name, long val, int first_line, int first_column) { 
		super(node_name, val, first_line, first_column);
	} 


	/**
	 * Returns the long value in base ten, with a leading minus sign for negatives and no padding
	 * or parentheses. For example, 42 gives "42" and -7 gives "-7".
	 */
	public String toString() {
		String str = "";

		str = str + (new Long(getVal()).toString());

		return str;
	}
}
