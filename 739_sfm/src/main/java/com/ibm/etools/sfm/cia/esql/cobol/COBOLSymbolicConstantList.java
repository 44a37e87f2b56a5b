package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.SymbolicConstantList;

/**
 * Symbolic constant list node that is reported as a build problem whenever its text is requested.
 */
public class COBOLSymbolicConstantList extends SymbolicConstantList
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Object Symbolic Constant List Constructor, The Symbolic Constant List Object represents a list of symbolic constants.
	 * 
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLSymbolicConstantList(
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
		
		// One problem is recorded per call, even when the list is empty.
		problem = new ParseProblem("",this,999,2);
		Scopes.addBuildError(problem);

		res = "";		

		// Each identifier goes on its own line and must be non-null.
		for (int i=0;i<this.getEntryCount();i++)
		{
			res += "";
			res += this.getIdentifier(i).toString();
			res += "\n";
		}
		
		return res;
	}
		
}
