package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Substring;

/**
 * SUBSTRING node shown as value(source : length).
 */
public class COBOLSubstring extends Substring
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	


	/**
	 * Object Substring Constructor, A substring object represents a substring of a string.
	 *
	 * @param name			the name of the substring object
	 * @param value			the value of the substring
	 * @param source		the source to be searched
	 * @param length		the length of the substring
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLSubstring(
		String name,
		Expression value,
		Expression source,
		Expression length,
		int line,
		int column) {
			
		super(name,value,source,length,line,column);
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

		// A null value or source is skipped, but the brackets are always written, so with all
		// parts null the result is "()".
		if (this.getValue() != null)
			res += this.getValue().toString();
		res += "(";
		if (this.getSource() != null)
			res += this.getSource().toString();
		// The " : " separator appears only when a length is present, so "s(x)" means that no
		// length was given.
		if (this.getLength() != null)
		{
			res += " : ";
			res += this.getLength().toString();
		}
		res += ")";
		
		return res;
	}
		
}
