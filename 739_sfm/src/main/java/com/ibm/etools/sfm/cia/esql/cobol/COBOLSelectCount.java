package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SelectCount;

/**
 * ESQL SELECT COUNT node that is reported as a build problem whenever its text is requested.
 */
public class COBOLSelectCount extends SelectCount
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Object SelectCount Constructor, The SelectCount Object represents a select 
	 * 
	 * @param name			the name of the selectCount object
	 * @param expr		    the expression associated to this selectCount
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLSelectCount(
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
		
		// Every toString call adds one problem, keyed by this node's xmiid, before the text is
		// built.
		problem = new ParseProblem(this.xmiid,this,999,2);
		Scopes.addBuildError(problem);

		res = "";		

		// Only the inner expression is shown; the COUNT keyword does not appear in the result.
		if (this.getExpr() != null)
			res += this.getExpr().toString();
		
		return res;
	}
		
}
