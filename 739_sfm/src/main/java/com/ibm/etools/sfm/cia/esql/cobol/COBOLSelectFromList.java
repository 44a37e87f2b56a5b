package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SelectFromList;

/**
 * FROM list node; a list with one entry is accepted, and only lists with more than one entry are
 * reported.
 */
public class COBOLSelectFromList extends SelectFromList
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Object SelectFromList Constructor, The SelectFromList Object is list.
	 * 
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLSelectFromList(
		int line,
		int column) {
			
		super(line,column);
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
		
		// Zero or one FROM entry adds no problem, while two or more add exactly one problem per
		// call.
		if (this.getEntryCount() > 1)
		{
			problem = new ParseProblem("",this,999,2);
			Scopes.addBuildError(problem);
		}
		
		res = "";		

		// Entries are joined with no separator, so the left values "A" and "B" give "AB".
		for (int i=0;i<this.getEntryCount();i++)
		{
			res += this.getLeftValue(i).toString();
		}
		
		return res;
	}
		
}
