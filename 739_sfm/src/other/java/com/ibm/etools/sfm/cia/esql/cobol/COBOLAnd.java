/*
 * Renders a logical AND as a parenthesised COBOL condition, so operands a and b give (a AND b). A
 * null side is left out but the operator stays, which gives ( AND b).
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.And;
import com.ibm.etools.mft.esql.parser.Expression;

public class COBOLAnd extends And {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLAnd(String name, Expression v1, Expression v2, int line,
			int column) {
		super(name, v1, v2, line, column);
	}

	public String toString() {

		// The outer parentheses keep the pair grouped when it is nested inside a larger condition.
		String s = "(";

		if (this.getLhs() != null) {
			s += this.getLhs().toString();
		}

		s += " AND ";

		if (this.getRhs() != null) {
			s += this.getRhs().toString();
		}

		s += ")";

		return s;
	}

}
