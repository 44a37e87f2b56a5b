/*
 * Handles an ESQL interval qualifier, which this COBOL generation reports as an error. toString
 * records the problem and returns the qualifier text.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.IntervalQualifier;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 *	The COBOL specialization of the IntervalQualifier node for CIA
 */
public class COBOLIntervalQualifier extends IntervalQualifier {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLIntervalQualifier(String node_name, String qualifier, int first_line, int first_column) { 
		super(node_name, qualifier, first_line, first_column);
	} 


	/**
	 * Every call adds a ParseProblem with code 999 through Scopes, even when the qualifier is
	 * null. The result is the qualifier unchanged, or the empty string when it is absent.
	 */
	public String toString() {
		// flag this construct as a build problem
		Scopes.addBuildError(new ParseProblem(xmiid, this, 999, 2));

		String str = "";

		if (getQualifier() != null) {
			str = str + getQualifier();
		}

		return str;
	}
}
