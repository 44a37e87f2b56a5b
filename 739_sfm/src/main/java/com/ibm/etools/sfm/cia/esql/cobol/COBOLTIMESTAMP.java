package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.TIMESTAMP;

/**
 * TIMESTAMP literal node whose text is its fields joined with no separators.
 */
public class COBOLTIMESTAMP extends TIMESTAMP
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";



	/**
	 * Object TIMESTAMP Constructor, This struct represents the TIMESTAMP.
	 *  
	 * @param name			the name of the time stamp object
	 * @param year			the year of the time stamp
	 * @param month			the month of the time stamp
	 * @param day			the day of the time stamp
	 * @param hour			the hour of the time stamp
	 * @param min			the min of the time stamp
	 * @param sec			the sec of the time stamp
	 * @param fraction		the fraction of the time stamp
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLTIMESTAMP(
		String name,
		int year,
		int month,
		int day,
		int hour,
		int min,
		int sec,
		double fraction,
		int line,
		int column) {
			
		super(name,year,month,day,hour,min,sec,fraction,line,column);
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
		// Fields are neither padded nor separated, so 2001-2-3 4:05:06 with fraction 0.0 gives
		// "2001234560.0".
		res += new Integer(this.getYear()).toString();
		res += new Integer(this.getMonth()).toString();
		res += new Integer(this.getDay()).toString();
		res += new Integer(this.getHour()).toString();
		res += new Integer(this.getMin()).toString();
		res += new Integer(this.getSec()).toString();
		res += new Double(this.getFraction()).toString();
	
		return res;
	}
		
}
