package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Plus;

/**
 * This class is an object model that represents a Plus in &tc;
 * <P>
 * 
 */
public class COBOLPlus extends Plus {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a Plus object model node.
	 *
	 * @param   xmiid  String, should be null in most cases
	 * @param  lhs Input SyntaxNode representing the left hand side of the expression
	 * @param  rhs Input SyntaxNode representing the right hand side of the expression
	 * @param  sc  Int start coordinate
	 * @param  ec  Int end coordinate
	 */
	public COBOLPlus(String xmiid, Expression lhs, Expression rhs, int sc, int ec) {
		super(xmiid, lhs, rhs, sc, ec);
	}

	/**
	 * Generates a source code representation of the Plus expression.
	 *
	 * @return     The generated source code string representing the Plus expression
	 */
	public String toString() {

		// Always parenthesised so the sum keeps its grouping inside a larger COBOL expression; a
		// null side is left blank.
		String value = "(";
		if (getLhs() != null) {
			value += getLhs().toString();
		}
		value += (" + ");
		if (getRhs() != null) {
			value += getRhs().toString();
		}
		value += ")";
		return value;

	}

}
