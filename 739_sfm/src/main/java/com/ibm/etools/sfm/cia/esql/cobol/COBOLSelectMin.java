package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SelectMin;

/**
 * ESQL SELECT MIN node that is reported as a build problem whenever its text is requested.
 */
public class COBOLSelectMin extends SelectMin
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Object SelectMin Constructor, The select Min Object represents MIN(expr).
	 * Use SelectMax Object to deal with MAX(expr).
	 * 
	 * @param name			the name of the select min object
	 * @param expr			the expression associated to the select min object
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLSelectMin(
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
		ParseProblem problem;
		
		// Every toString call adds one problem for this node, even when it is called only for
		// display.
		problem = new ParseProblem(this.xmiid,this,999,2);
		Scopes.addBuildError(problem);

		res = "";		

		// Only the inner expression is shown, without MIN; a null expression gives an empty
		// string.
		if (this.getExpr() != null)
			res += this.getExpr().toString();
		
		return res;
	}
		
}
