/*
 * Renders an EXISTS predicate for COBOL generation. Each toString call first records a build
 * problem, then joins the spec, the select-from list and the where clause text.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Exists;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SelectFromList;
import com.ibm.etools.mft.esql.parser.WhereClause;

public class COBOLExists extends Exists {

	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLExists(String xmiid, String spec, SelectFromList selFromList, WhereClause where, int s, int e) {
		super(xmiid, spec, selFromList, where, s, e);
	}

	public String toString() {
		// Report a build problem for this statement before generating it
		ParseProblem error = new ParseProblem(xmiid, this, 999, 2);
		// The error is added on every call, so rendering the node twice records it twice.
		Scopes.addBuildError(error);

		String value = "";

		// The parts are joined with no separator, and a null part is skipped. If all three are
		// null, the result is an empty string.
		if (getSpec() != null) {
			value += getSpec();
		}

		if (getSelFromList() != null) {
			value += ((Object) getSelFromList()).toString();
		}

		if (getWhere() != null) {
			value += ((Object) getWhere()).toString();
		}

		return value;
	}
}
