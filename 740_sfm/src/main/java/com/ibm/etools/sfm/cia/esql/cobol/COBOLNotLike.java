package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.NotLike;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * This class is an object model that represents a NotLike in &tc;
 * <P>
 * 
 */
public class COBOLNotLike extends NotLike {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a NotLike object model node.
	 * 
	 * @param   xmiid  String, should be null in most cases
	 * @param  lhs Input SyntaxNode representing the left hand side of the expression
	 * @param  rhs Input SyntaxNode representing the right hand side of the expression
	 * @param  escExpr Input SyntaxNode representing the escape expression
	 * @param  sc  Int start coordinate 
	 * @param  ec  Int end coordinate
	 */
	public COBOLNotLike(String xmiid, Expression lhs, Expression rhs, Expression escExpr, int sc, int ec) {
		super(xmiid, lhs, rhs, escExpr, sc, ec);
	}

	/**     
	 * Generates a source code representation of the Not LIKE syntax.
	 * 
	 * @return     The generated source code string representing the Not LIKE 
	 *             condition
	 */

	public String toString() {

		// NOT LIKE is not supported, so each call to toString adds a build error to Scopes.
		ParseProblem error = new ParseProblem(xmiid,this,999,2); // Not supported.
		Scopes.addBuildError(error);
		
		String value = "";

		// Operands are concatenated with no operator or spacing; a null operand is simply skipped.
		if (getLhs() != null) {
			value = value + getLhs().toString();
		}

		if (getRhs() != null) {
			value = value + getRhs().toString();
		}

		if (getEscExpr() != null) {
			value = value + getEscExpr().toString();
		}
		return value;
	}

}
