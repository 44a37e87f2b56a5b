package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.TIME;

/**
 * TIME literal node whose text is its fields joined with no separators.
 */
public class COBOLTIME extends TIME
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Object TIME Constructor, This struct represents the TIME.
	 * 
	 * @param name			the name of the time object
	 * @param hour			the hour of the time
	 * @param min			the min of the time
	 * @param sec			the sec of the time
	 * @param fraction		the fraction
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLTIME(
		String name,
		int hour,
		int min,
		int sec,
		double fraction,
		int line,
		int column) {
			
		super(name,hour,min,sec,fraction,line,column);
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
		// With no padding or separators, 9:05:07 with fraction 0.0 gives "9570.0", so the text
		// cannot be parsed back into a time.
		res += new Integer(this.getHour()).toString();
		res += new Integer(this.getMin()).toString();
		res += new Integer(this.getSec()).toString();
		res += new Double(this.getFraction()).toString();
	
		return res;
	}
		
}
