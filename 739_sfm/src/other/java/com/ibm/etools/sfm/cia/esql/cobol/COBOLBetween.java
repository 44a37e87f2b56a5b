/*
 * Renders a BETWEEN predicate. Each call to toString records a build error through Scopes. It then
 * returns the symmetry text, test, lower and upper expressions joined with no separators or
 * keywords, skipping any part that is null. For example, x BETWEEN 1 AND 5 with null symmetry
 * gives x15.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Between;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLBetween extends Between {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLBetween(String name, String symmetry, Expression n1,
			Expression n2, Expression n3, int line, int column) {
		super(name, symmetry, n1, n2, n3, line, column);
	}

	public String toString() {

		// Report BETWEEN as a build problem.
		Scopes.addBuildError(new ParseProblem("", this, 999, 2));

		String s = "";

		if (this.getSymmetry() != null) {
			s += this.getSymmetry();
		}

		if (this.getTestExpr() != null) {
			s += this.getTestExpr().toString();
		}

		if (this.getLower() != null) {
			s += this.getLower().toString();
		}

		if (this.getUpper() != null) {

			s += this.getUpper().toString();

		}

		return s;

	}

}
