/*
 * Renders an ESQL greater-than-or-equal comparison as COBOL condition text. Construction is passed
 * straight to the parser superclass, and toString combines the operands' own toString output.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.GreaterThanOrEqual;

/**
 *	The COBOL specialization of the GreaterThan or equal to Expression for CIA
 */
public class COBOLGreaterThanOrEqual extends GreaterThanOrEqual {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	public COBOLGreaterThanOrEqual(String node_name, Expression lhs, Expression rhs, int first_line, int first_column) { 
		super(node_name, lhs, rhs, first_line, first_column);
	} 


	/**
	 * Wraps the comparison in parentheses with ">=" between the operands. A null operand is left
	 * out, so the parentheses and operator still appear. For example, "A" and "5" give "(A >= 5)",
	 * and a null right side gives "(A >= )".
	 */
	public String toString() {
		String str = "(";

		if (getLhs() != null) {
			str = str + getLhs().toString();
		}
		// the operator is surrounded by spaces
		str = str + " >= ";

		if (getRhs() != null) {
			str = str + getRhs().toString();
		}

		str = str + ")";

		return str;
	}
}
