package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Extract;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * COBOL generation for EXTRACT; not supported, so an internal error is always reported.
 */
public class COBOLExtract extends Extract {
	private final static String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	public COBOLExtract(String name, String qualifier, Expression expr, int bp, int ep) {
		super(name, qualifier, expr, bp, ep);
	}

	/**
	 * Generate the COBOL equivalent of the syntax defined by this parser.
	 * 
	 * @return a String representation of the COBOL produced by this parser.
	 */
	public String toString() {
		// The problem is added on every call, so calling toString twice records it twice.
		ParseProblem problem =
			new ParseProblem(this.xmiid, this, 999, 2);
		Scopes.addBuildError(problem);
		String output = "";
		// Qualifier and expression are joined directly with no space or separator between them.
		if (getQualifier() != null) {
			output = output + getQualifier();
		}
		if (getExpr() != null) {
			output = output + this.getExpr().toString();
		}
		return output;
	}
}
