package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Between;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * Between SQL relational operator determines whether the result of an expression lies within a range of values.
 */
public class COBOLBetween extends Between {

	private static final String copyright =
		"Licensed Material - Property of Example \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Between SQL relational operator determines whether the result of an expression lies within a range of values.
	 */
	public COBOLBetween(
		String xmiuuid,
		String symmetry,
		Expression testExpr,
		Expression lower,
		Expression upper,
		int s,
		int e) {
		super(xmiuuid, symmetry, testExpr, lower, upper, s, e);
	}

	/**
	 * BETWEEN has no COBOL translation, so every rendering records build error 999 and the text
	 * below is just the operands concatenated with no separators.
	 */
	public String toString() {
		// Report a build problem whenever BETWEEN is translated
		ParseProblem error =
			new ParseProblem("", this, 999, 2);
		Scopes.addBuildError(error);

		String value = "";
		if (getSymmetry() != null) {
			value = value + getSymmetry();
		}
		if (getTestExpr() != null) {
			value = value + getTestExpr().toString();
		}
		if (getLower() != null) {
			value = value + getLower().toString();
		}
		if (getUpper() != null) {
			value = value + getUpper().toString();
		}
		return value;
	}
}
