package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Plus;

/**
 * ESQL addition node whose text form is the two operands joined by " + " and wrapped in
 * parentheses.
 */
public class COBOLPlus extends Plus
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Object Plus Constructor.
	 *
	 * @param name			the name of the plus object
	 * @param lhs			the left hand side expression
	 * @param rhs			the right hand side expression
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLPlus(
		String name,
		Expression lhs,
		Expression rhs,
		int line,
		int column) {
			
		super(name,lhs,rhs,line,column);
	}

	/**
	* toString() method mainly used to get the errors for display purpose
	* It may not return the correct ESQL.
	* 
	* @return the error string of this object
	* 
	*/
	public String toString()
	{
		String res;
		
		res = "(";

		// A missing operand is left out rather than failing, so a null left side gives "( + b)".
		if (getLhs() != null)
			res += this.getLhs().toString();
		res += " + ";
		if (getRhs() != null)
			res += getRhs().toString();
		res += ")";

		return res;
	}
		
}
