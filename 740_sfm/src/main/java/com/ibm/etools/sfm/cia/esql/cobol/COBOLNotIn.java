package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotIn;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * This class is an object model that represents a NotIn in esql
 * <P>
 * 
 */
public class COBOLNotIn extends NotIn {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a NotIn object model node.
	 * 
	 * @param   xmiid  String, should be null in most cases
	 * @param testExpr SyntaxNode representing the test expression
	 * @param exprList  List of comma separated Expressions
	 * @param sc  Int start coordinate 
	 * @param ec  Int end coordinate
	 */
	public COBOLNotIn(String xmiid, Expression testExpr, CommaSepExprList exprList, int sc, int ec) {
		super(xmiid, testExpr, exprList, sc, ec);
	}

	/**     
	 * Generates a source code representation of the NOT IN syntax.
	 * 
	 * @return     The generated source code string representing the NOT IN 
	 *             condition
	 */
	public String toString() 
	{

		// NOT IN has no COBOL form, so a build error is recorded every time this is rendered;
		// calling toString twice records it twice.
		ParseProblem error = new ParseProblem(xmiid,this,999,2); // Not supported.
		Scopes.addBuildError(error);
		
		String value = "";
		// The test expression and list are joined with no separator or keyword; the text only
		// keeps generation going after the error.
		if (getTestExpr() != null) {
			value = value + getTestExpr().toString();
		}
		if (getExprList() != null) {
			value = value + getExprList().toString();
		}
		return value;
	}

}
