/*
 * Handles an ESQL INSERT statement, which this COBOL generation reports as an error. toString logs
 * a build error through Scopes and returns the target, column names and values joined together.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.ColumnNameList;
import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.Insert;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 *	The COBOL specialization of the Insert for CIA
 */
public class COBOLInsert extends Insert {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLInsert(String node_name, LeftValue lval, ColumnNameList name_list, CommaSepExprList expr_list, int first_line, int first_column) { 
		super(node_name, lval, name_list, expr_list, first_line, first_column);
	} 


	/**
	 * Each call adds one more ParseProblem with code 999, so the error is recorded once per
	 * rendering. The three parts are concatenated with no keywords or separators, and any null
	 * part is skipped. For example, parts "T", "C" and "V" give "TCV".
	 */
	public String toString() {
		// flag this construct as a build problem
		Scopes.addBuildError(new ParseProblem(xmiid, this, 999, 2));

		String str = "";

		if (getLval() != null) {
			str = str + getLval().toString();
		}

		if (getNameList() != null) {
			str = str + getNameList().toString();
		}

		if (getExprList() != null) {
			str = str + getExprList().toString();
		}

		return str;
	}
}
