package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.ExpressionAsColumnNameList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

import java.util.Vector;

/**
 * COBOL generation for an expression list with AS column names. Only a single entry is
 * supported; more than one entry is reported as a problem.
 */
public class COBOLExpressionAsColumnNameList extends ExpressionAsColumnNameList {
	private final static String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	public COBOLExpressionAsColumnNameList(int bp, int ep) {
		super(bp, ep);
	}

	/**
	 * Always returns null; results are reported only through the problems vector.
	 */
	public SyntaxNode evaluate(Vector problems) {
		// More than one entry is rejected as a whole, and none of the entries are then evaluated.
		if (this.getEntryCount()>1)
		{
		   ParseProblem problem =
			  new ParseProblem("", this, 999, 2);
		   problems.addElement(problem);
		}
		else
		{
			// With zero or one entry, the column names are evaluated before the expression.
			for (int i = 0; i < getEntryCount(); i++) {
				getColumnNameList(i).evaluate(problems);
				getExpression(i).evaluate(problems);
			}
		}
		return null;
	}

	/**
	 * Generate the COBOL equivalent of the syntax defined by this parser.
	 * 
	 * @return a String representation of the COBOL produced by this parser.
	 */
	public String toString() {
		String output = "";
		// The column names are dropped and only the expressions are concatenated with no
		// separator, for example "A" and "B" give "AB".
		for (int i = 0; i < getEntryCount(); i++) {
			output = output + "";
			output = output + getExpression(i).toString();
		}
		return output;
	}
}
