package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.SecondTerm;

/**
 * Second-operand node of an arithmetic operator; its text is that of its expression, or empty.
 */
public class COBOLSecondTerm extends SecondTerm
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";




	/**
	 * Object SecondTerm Constructor, The SecondTerm Object represents the second operand of
	 * plus/pow/minus/mult/div/mod.
	 *
	 * @param name			the name of the secondTerm object
	 * @param expr			the expression assocaited to this second term 
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLSecondTerm(
		String name,
		Expression expr,
		int line,
		int column) {
			
		super(name,expr,line,column);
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
		
		res = "";		

		// A null expression gives an empty string and no problem is reported.
		if (this.getExpr() != null)
			res += this.getExpr().toString();
		
		return res;
	}
		
}
