package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Quantified;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.TableReferenceList;

/**
 * This class is an object model that represents a Quantified in esql
 * <P>
 *
 */
public class COBOLQuantified extends Quantified {

	private static final String copyright = "Licensed Material - Property of IBM \n"
		+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Creates a Quantified object model node.
	 *
	 * @param   xmiid    String, should be null in most cases
	 * @param   quantify Input String
	 * @param   tableList Input SyntaxNode
	 * @param   expr     Input SyntaxNode
	 * @param   sc  Int start coordinate
	 * @param   ec  Int end coordinate
	 */
	public COBOLQuantified(String xmiid, String quantify, TableReferenceList tableList, Expression expr, int sc, int ec) {
		super(xmiid, quantify, tableList, expr, sc, ec);
	}

	/**
	 * Generates a source code representation of the Quantified expression.
	 *
	 * @return     The generated source code string representing the Quantified
	 *             expression
	 */
	public String toString() {
		// Quantified predicates are not supported, so each rendering adds a build error.
		ParseProblem error = new ParseProblem(xmiid, this, 999, 2); // Not supported.
		Scopes.addBuildError(error);

		String value = "";
		// Quantifier, table list and expression are joined with no spacing; null parts are
		// skipped.
		if (getQuantify() != null) {
			value = value + getQuantify();
		}
		if (getTableList() != null) {
			value = value + getTableList().toString();
		}
		if (getExpr() != null) {
			value = value + getExpr().toString();
		}
		return value;
	}

}
