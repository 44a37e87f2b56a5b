/*
 * Handles an ESQL ITEM construct, which this COBOL generation reports as an error. toString
 * records a build problem and returns the expression and correlation text.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Correlation;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Item;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 *	The COBOL specialization of the Item Node for CIA
 */
public class COBOLItem extends Item {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLItem(String node_name, Expression expr, Correlation correlation, int first_line, int first_column) { 
		super(node_name, expr, correlation, first_line, first_column);
	}

	/**
	 * Each rendering adds another ParseProblem with code 999. The expression and correlation
	 * strings are joined with no separator, and a null part is skipped. For example, "E" and "C"
	 * give "EC".
	 */
	public String toString() {
		// flag this construct as a build problem
		Scopes.addBuildError(new ParseProblem(xmiid, this, 999, 2));


		String str = "";

		if (getExpr() != null) {
			str = str + getExpr().toString();
		}

		if (getCorrelation() != null) {
			str = str + getCorrelation().toString();
		}

		return str;
	}

}
