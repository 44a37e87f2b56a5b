/*
 * Renders an ESQL LIST node for the COBOL output as the text of its argument list, with no keyword
 * or brackets added.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.LIST;

/**
 *	The COBOL specialization of the LIST Node for CIA
 */
public class COBOLLIST extends LIST {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLLIST(String name, CommaSepExprList arg_List, int first_line, int first_column) { 
		super(name, arg_List, first_line, first_column);
	} 


	/**
	 * Delegates to the argument list's own toString. A null list yields the empty string rather
	 * than "null".
	 */
	public String toString() {
		String str = "";

		if (getArgList() != null) {
			str = str + getArgList().toString();
		}

		return str;
	}
}
