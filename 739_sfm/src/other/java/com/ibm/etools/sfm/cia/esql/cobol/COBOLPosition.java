package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Position;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * ESQL POSITION node that is reported as a build problem whenever its text is requested.
 */
public class COBOLPosition extends Position
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Object Position Constructor.
	 *
	 * @param name			the name of the position object
	 * @param source		the source expression
	 * @param search			the search expression to be searched
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLPosition(
		String name,
		Expression source,
		Expression search,
		int line,
		int column) {
			
		super(name,source,search,line,column);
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
		
		// Each call to toString records a new problem, so calling it twice reports the same node
		// twice.
		problem = new ParseProblem(this.xmiid,this,999,2);
		Scopes.addBuildError(problem);

		res = "";		

		// The search string comes before the source, with no separator, so "a" and "b" give "ab".
		if (this.getSearchString() != null)
			res += this.getSearchString().toString();
		if (this.getSourceString() != null)
			res += this.getSourceString().toString();
		
		return res;
	}
		
}
