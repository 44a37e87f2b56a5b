package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.RowList;
import com.ibm.etools.mft.esql.parser.Scopes;

/**
 * ESQL row-list node that is reported as a build problem whenever its text is requested.
 */
public class COBOLRowList extends RowList
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Object Row Constructor, The RowList Object represents row list.
	 * The grammar rule is "field-type AS identifier row-tail". The row-tail is a row list.
	 * 
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLRowList(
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
		
		// The problem is recorded with an empty id even when the list has no entries.
		problem = new ParseProblem("",this,999,2);
		Scopes.addBuildError(problem);

		res = "";		

		// Every entry must have a row expression, an identifier and a field type, because nulls
		// are not checked here; each entry ends with a newline.
		for (int i=0;i<this.getEntryCount();i++)
		{
			res += "";
			res += this.getRowExpression(i).toString();
			res += "";
			res += this.getIdentifier(i).toString();
			res += "";
			res += this.getFieldType(i).toString();
			res += "\n";
		}
		
		return res;
	}
		
}
