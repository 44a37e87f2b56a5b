package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.FieldType;
import com.ibm.etools.mft.esql.parser.FirstTerm;
import com.ibm.etools.mft.esql.parser.Identifier;

/**
 * COBOL generation for a first term; only the field type is emitted.
 */
public class COBOLFirstTerm extends FirstTerm {
	private final static String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor";

	public COBOLFirstTerm(String name, FieldType fieldType, Identifier id, int bp, int ep) {
		super(name, fieldType, id, bp, ep);
	}


	/**
	 * Generate the COBOL equivalent of the syntax defined by this parser.
	 * 
	 * @return a String representation of the COBOL produced by this parser.
	 */
	public String toString() {
		String output = "";
		// The identifier is never emitted; only the field type text appears, and the output is
		// empty when there is no field type.
		if (getFieldType() != null) {
			output = output + this.getFieldType().toString();
		}
		// This branch is empty, so a present identifier has no effect on the output.
		if (getId() != null) {
		}
		return output;
	}
}
