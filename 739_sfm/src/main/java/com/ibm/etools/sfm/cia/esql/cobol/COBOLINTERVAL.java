/*
 * Renders an ESQL INTERVAL node for the COBOL output as its qualifier string alone.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.INTERVAL;

/**
 *	The COBOL specialization of the Interval node for CIA
 */
public class COBOLINTERVAL extends INTERVAL {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	public COBOLINTERVAL(String node_name, String qualifier, int first_line, int first_column) { 
		super(node_name, qualifier, first_line, first_column);
	} 


	/**
	 * Returns the qualifier unchanged, or the empty string when it is null. A caller concatenating
	 * the result therefore never receives the text "null".
	 */
	public String toString() {
		String str = "";

		if (getQualifier() != null) {
			str = str + getQualifier();
		}

		return str;
	}


}
