package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.IsNull;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;

/**
 *	The COBOL specialization of the IS NULL Node for CIA
 */
public class COBOLIsNull extends IsNull {
	private static final String copyright = "Licensed Material - Property of Example \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public COBOLIsNull(String node_name, Expression expr, int first_line,
			int first_column) {
		super(node_name, expr, first_line, first_column);
	}

	/**
	 * Only LeftValue expressions give a type. Anything else is treated as non-numeric and compared
	 * against SPACES OR LOW-VALUES.
	 */
	public String toString() {
		String str = "";

		if (getExpr() != null) {
			str = str + getExpr().toString();
		}

		// IS NULL is written as a comparison: numeric expressions
		// with ZEROES, others with SPACES OR LOW-VALUES

		// get the datatype of the expression.
		// (At present only works in the case of LeftValues)
		String type = "";
		if (getExpr() instanceof LeftValue)
			type = CiaPluginUtil.getDataType((LeftValue) getExpr());
		// Append the strings.
		if (MRPluginUtil.isNumericDataType(type))
			str = str + " EQUAL ZEROES ";
		else
			str = str + " EQUAL SPACES OR LOW-VALUES ";

		return str;
	}
}
