package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.StatementList;

/**
 * Statement list node whose text is the text of each statement in order.
 */
public class COBOLStatementList extends StatementList
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Object Statement List Constructor, The Statement List Object represents a list
	 * of statement.  A StatementList is a list of statement, Statement Object will
	 * never be contained directly within another Statement Object.
	 * 
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLStatementList(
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
		
		res = "";		

		// Statements are joined with no separator or newline, and each one must be non-null.
		for (int i=0;i<this.getEntryCount();i++)
		{
			res += "";
			res += this.getStatement(i).toString();
		}
		
		return res;
	}
		
}
