/*
 * Renders an EVAL statement for COBOL generation. It first records a build problem, then returns
 * only the text of its expression.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Eval;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLEval extends Eval {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLEval(String xmiid, Expression expr, int s, int e) {
		super(xmiid, expr, s, e);
	}

	public String toString() {
		// Report a build problem for this statement before generating it
		ParseProblem error = new ParseProblem(xmiid, this, 999, 2);
		// The error is added on every call, so rendering the same node twice records it twice.
		Scopes.addBuildError(error);

		String value = "";

		// With no expression the result is an empty string.
		if (getExpr() != null) {
			value += ((Object) getExpr()).toString();
		}

		return value;
	}
}
