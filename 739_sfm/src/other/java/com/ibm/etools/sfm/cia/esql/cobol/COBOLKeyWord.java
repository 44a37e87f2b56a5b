/*
 * Renders an ESQL keyword node for the COBOL output as the keyword text alone.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.KeyWord;

/**
 *	The COBOL specialization of the KeyWord Node for CIA
 */
public class COBOLKeyWord extends KeyWord {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLKeyWord(String node_name, String keyword, int first_line, int first_column) { 
		super(node_name, keyword, first_line, first_column);
	} 


	/**
	 * Returns the keyword unchanged, with no case change or spacing added. A null keyword yields
	 * the empty string.
	 */
	public String toString() {
		String str = "";

		if (getKeyword() != null) {
			str = str + getKeyword();
		}

		return str;
	}
}
