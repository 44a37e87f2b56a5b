/*
 * Renders an ESQL greater-than comparison as COBOL condition text. The constructor hands every
 * argument to the parser superclass, and toString builds the text from each operand's own toString
 * output.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.GreaterThan;

/**
 *	The COBOL specialization of the Greater Than for CIA
 */
public class COBOLGreaterThan extends GreaterThan {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	public COBOLGreaterThan(String node_name, Expression lhs, Expression rhs, int first_line, int first_column) { 
		super(node_name, lhs, rhs, first_line, first_column);
	} 


	/**
	 * Builds "(lhs > rhs)" with a space on each side of the operator. A null operand is skipped
	 * rather than failing. For example, operands "A" and "5" give "(A > 5)", and a missing left
	 * side with right side "B" gives "( > B)".
	 */
	public String toString() {
		String str = "(";

		if (getLhs() != null) {
			str = str + getLhs().toString();
		}
		// the operator is surrounded by spaces
		str = str + " > ";

		if (getRhs() != null) {
			str = str + getRhs().toString();
		}

		str = str + ")";

		return str;
	}
}
