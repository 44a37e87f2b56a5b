package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.PassThru;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * This class is an object model that represents a PassThru in &tc;
 * <P>
 * 
 */
public class COBOLPassThru extends PassThru {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a PassThru object model node.
	 * 
	 * @param   xmiid  String, should be null in most cases
	 * @param  exprList List of comma separeted Expressions
	 * @param  sc  Int start coordinate 
	 * @param  ec  Int end coordinate
	 */
	public COBOLPassThru(String xmiid, CommaSepExprList exprList, int sc, int ec) {
		super(xmiid, exprList, sc, ec);

	}
	/**    
	 * Generates a source code representation of the PASSTHRU statement. 
	 * 
	 * @return     The generated source code string representing the PASSTHRU 
	 *             statement
	 */
	public String toString() {

		// PASSTHRU cannot be generated in COBOL, so each rendering records a build error in
		// Scopes.
		ParseProblem error = new ParseProblem(xmiid,this,999,2); // Not supported.
		Scopes.addBuildError(error);
		
		String value = "";
		// The argument list is returned as text only so output continues after the error.
		if (getExprList() != null) {
			value += getExprList().toString();
		}
		return value;
	}

}
