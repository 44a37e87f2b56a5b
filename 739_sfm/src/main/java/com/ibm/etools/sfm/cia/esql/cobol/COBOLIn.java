/*
 * Handles an ESQL IN predicate, which this COBOL generation reports as an error. toString records
 * a build error through Scopes and still returns the operands' text.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.In;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 *	The COBOL specialization of the IN for CIA
 */
public class COBOLIn extends In {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	public COBOLIn(String node_name, Expression test_expr, CommaSepExprList expr_list, int first_line, int first_column) { 
		super(node_name, test_expr, expr_list, first_line, first_column);
	} 


	/**
	 * Each call adds another ParseProblem with code 999, so rendering the node twice reports it
	 * twice. The returned text is the test expression followed directly by the list, with no IN
	 * keyword or separator. For example, "X" and "Y" give "XY".
	 */
	public String toString() {
		// flag this construct as a build problem
		Scopes.addBuildError(new ParseProblem(xmiid, this, 999, 2));

		String str = "";

		if (getTestExpr() != null) {
			str = str + getTestExpr().toString();
		}

		if (getExprList() != null) {
			str = str + getExprList().toString();
		}

		return str;
	}
}
