/*
 * Handles a list of expressions, each paired with a column-name list, for COBOL output, where at
 * most one entry is allowed. evaluate reports a code 999 problem into the caller's list when there
 * are two or more entries. toString prints only the expressions and drops the column names.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.ExpressionAsColumnNameList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

import java.util.Vector;

public class COBOLExpressionAsColumnNameList extends ExpressionAsColumnNameList {
	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLExpressionAsColumnNameList(int s,int e) {
		super(s, e);
	}

	/**
	 * With zero or one entry, the column-name list is evaluated before its expression and both add
	 * problems to the same excList. Always returns null, so callers get no result node from it.
	 */
	public SyntaxNode evaluate(Vector excList) {
		if (this.getEntryCount()>1)
			excList.addElement(new ParseProblem("",this,999,2));
		else {
			for (int i = 0; i < this.getEntryCount(); i++) {
				getColumnNameList(i).evaluate(excList);
				getExpression(i).evaluate(excList);
			}
		}
		return null;
	}

	/**
	 * Concatenates the expression texts with no separator, so two entries "A" and "B" would print
	 * as "AB".
	 */
	public String toString() {
		String value = "";
		for (int i=0; i<this.getEntryCount(); i++) {
			value += "";
			value += getExpression(i).toString();
		}
		return(value);
	}

}
