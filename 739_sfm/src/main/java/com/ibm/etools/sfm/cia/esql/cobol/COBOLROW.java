package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.ROW;
import com.ibm.etools.mft.esql.parser.RowList;

/**
 * ESQL ROW node whose text is only that of its row expression.
 */
public class COBOLROW extends ROW
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Object ROW Constructor, A ROW Object contains the rowlist. It represents the following
	 * ESQL statement "ROW variable-name AS type". 
	 *
	 * @param name			the name of the ROW object
	 * @param rowList		the rowList associated to the ROW object	
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLROW(
		String name,
		RowList rowList,
		int line,
		int column) {
			
		super(name,rowList,line,column);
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

		// Returns an empty string when there is no row expression, and never reports a problem
		// itself.
		if (this.getRowExpr() != null)
			res += this.getRowExpr().toString();
		
		return res;
	}
		
}
