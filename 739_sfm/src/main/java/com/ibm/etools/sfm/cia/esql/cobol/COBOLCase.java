/*
 * Renders a CASE expression that appears inside other expressions as COBOL text. Every call to
 * toString records a build error through Scopes before it builds any output. It then joins the
 * case expression, the WHEN list and the ELSE expression with no separators or keywords, skipping
 * any part that is null. COBOLAssignment reads these parts directly when CASE is the whole right
 * side, so that path does not reach this method.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Case;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.WhenThenList;

public class COBOLCase extends Case {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLCase(String name, Expression caseE, WhenThenList whenTList,
			Expression elseE, int line, int column) {
		super(name, caseE, whenTList, elseE, line, column);
	}

	public String toString() {

		// Report a CASE expression as a build problem.
		Scopes.addBuildError(new ParseProblem("", this, 999, 2));

		String s = "";

		if (this.getCaseExpr() != null) {
			s += this.getCaseExpr().toString();
		}

		if (this.getWhen() != null) {
			s += this.getWhen().toString();
		}

		if (this.getElseExpr() != null) {
			s += this.getElseExpr().toString();
		}

		return s;

	}

}
