/*
 * Prints an ESQL EXTRACT expression for COBOL output, but it treats every EXTRACT as unsupported.
 * Each toString call records a code 999 problem through Scopes before building any text.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Extract;
import com.ibm.etools.mft.esql.parser.Scopes;

public class COBOLExtract extends Extract {

	private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

	public COBOLExtract(String xmiid, String qualifier,Expression expr, int s, int e) {
		super(xmiid,qualifier,expr,s ,e);
	}

	/**
	 * The returned text is the qualifier followed directly by the expression's text, with no space
	 * or parentheses. Either part is skipped when it is null, and the result is "" when both are.
	 */
	public String toString() {
		ParseProblem error = new ParseProblem(xmiid,this,999,2);
		Scopes.addBuildError(error);
		String value = "";
		if (getQualifier()!=null)
			value += getQualifier();
		if (getExpr()!=null)
			value += getExpr().toString();
		return value;
	}

}
