package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Position;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * This class is an object model that represents a Position in esql
 * <P>
 * 
 */
public class COBOLPosition extends Position {
	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a Position object model node.
	 * 
	 * @param   xmiid  String, should be null in most cases
	 * @param  searchString Input String to find
	 * @param  sourceString Input String to be searched
	 * @param  sc  Int start coordinate 
	 * @param  ec  Int end coordinate
	 */
	public COBOLPosition(String xmiid, Expression searchString, Expression sourceString, int sc, int ec) {
		super(xmiid, searchString, sourceString, sc, ec);
	}

	/**     
	 * Generates a source code representation of the POSITION syntax.
	 * 
	 * @return     The generated source code string representing the POSITION 
	 *             search
	 */
	public String toString() 
	{
		// POSITION is not supported, so each call to toString records a build error in Scopes.
		ParseProblem error = new ParseProblem(xmiid,this,999,2); // Not supported.
		Scopes.addBuildError(error);
		
		String value = "";

		// The two strings are concatenated without keywords; the text only lets generation carry
		// on.
		if (getSearchString() != null) {
			value = value + getSearchString().toString();
		}

		if (getSourceString() != null) {
			value = value + getSourceString().toString();
		}
		return value;
	}

}
