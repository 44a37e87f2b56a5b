package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.TableReferenceList;

/**
 * Table reference list node that is reported as a build problem whenever its text is requested.
 */
public class COBOLTableReferenceList extends TableReferenceList
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Object TableReferenceList Constructor, The TableReferenceList Object represents a table reference list,
	 * this list can be used in list, in function, and etc.
	 * 
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLTableReferenceList(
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
		
		// One problem is added on every call, whatever the number of entries.
		problem = new ParseProblem("",this,999,2);
		Scopes.addBuildError(problem);


		res = "";		

		// Each entry is its left value followed by its correlation and a newline; both must be
		// non-null.
		for (int i=0;i<this.getEntryCount();i++)
		{
			res += "";
			res += this.getLeftValue(i).toString();
			res += "";
			res += this.getCorrelation(i).toString();
			res += "\n";
		}
		
		return res;
	}
		
}
