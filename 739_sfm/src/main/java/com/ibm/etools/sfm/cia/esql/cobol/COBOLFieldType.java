package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.FieldType;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SymbolicConstantList;

/**
 * COBOL generation for a field type; not supported, so an internal error is always reported.
 */
public class COBOLFieldType extends FieldType {
	private final static String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	public COBOLFieldType(String name, SymbolicConstantList sc, int bp, int ep) {
		super(name, sc, bp, ep);
	}

	/**
	 * Generate the COBOL equivalent of the syntax defined by this parser.
	 * 
	 * @return a String representation of the COBOL produced by this parser.
	 */
	public String toString() {
		// The problem is logged on every call, before any output is built.
		ParseProblem problem =
			new ParseProblem(this.xmiid, this, 999, 2);
		Scopes.addBuildError(problem);
		String output = "";
		// A null symbolic constant list gives an empty string.
		if (getSc() != null) {
			output = output + this.getSc().toString();
		}
		return output;
	}
}
