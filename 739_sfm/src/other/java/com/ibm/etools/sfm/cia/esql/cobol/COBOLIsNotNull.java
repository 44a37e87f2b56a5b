package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.IsNotNull;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;

/**
 *	The COBOL specialization of the IS NOT NULL Node for CIA
 */
public class COBOLIsNotNull extends IsNotNull {

	private static final String copyright = 
		"Licensed Material - Property of Example \n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";


	public COBOLIsNotNull(String node_name, Expression expr, int first_line, int first_column) { 
		super(node_name, expr, first_line, first_column);
	} 


	/**
	 * The data type is only known for LeftValue expressions. Any other expression yields an empty
	 * type, so it falls through to the SPACES AND LOW-VALUES test.
	 */
	public String toString() {
		String str = "";

		if (getExpr() != null) {
			str = str + getExpr().toString();
		}

		// IS NOT NULL is written as a comparison: numeric expressions
		// with ZEROES, others with SPACES AND LOW-VALUES
		String type ="";
		//Get the type of the expression.(works only in the case of LeftValues)
		if(getExpr() instanceof LeftValue){ 
			type = CiaPluginUtil.getDataType((LeftValue)getExpr());
		}
		//Append the string.
		if(MRPluginUtil.isNumericDataType(type)){
			str = str + " NOT EQUAL ZEROES ";
		}else{
			// Both conditions must hold, so the field must differ from blanks and from binary
			// zeros to count as not null.
			str = str + " NOT EQUAL SPACES AND LOW-VALUES ";
		}

		return str;
	}
}
