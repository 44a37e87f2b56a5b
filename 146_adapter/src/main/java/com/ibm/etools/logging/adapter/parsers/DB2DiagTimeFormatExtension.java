/*
 * Converts DB2 diagnostic timestamps such as "2004-06-07-10.24.38.123456-240" into CBE form. The
 * last three digits are a zone offset in minutes, which minsToString rebuilds as hours and
 * minutes.
 */
package com.ibm.etools.logging.adapter.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.text.ParsePosition;
import java.util.Date;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension;

public class DB2DiagTimeFormatExtension implements ISubstitutionExtension {
 
	protected static SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.S");
	protected static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	
	public String processMatchResult(String results) throws AdapterException {
	  String retVal=null;
	  String tmpRes=null;
		try{
			// Drops the last 7 characters, here "456-240", so the parser sees only milliseconds
			// and the output holds "10:24:38.123".
			tmpRes=results.substring(0, results.length() - 7);
			Date dateObj = formatter1.parse(tmpRes, new ParsePosition(0));
			retVal = formatter.format(dateObj);
			if(retVal!=null)
			retVal=retVal + results.substring(results.length() - 7, results.length() - 3) + minsToString(Long.parseLong(results.substring(results.length() - 3)));
		} 
		catch (Exception e) {} // Ignore erroneous formats
		// If any step throws while retVal is still null, the method returns the string "null".
		return retVal + "";
	}
	
	/*
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension#processRecord(java.lang.String)
	 */
	public String processRecord(String record) {
		return record;
	}

	/**
	 * @param time input time in minutes
	 * @return time value in hours and minutes, as an "HH:mm" string
	 */
	private String minsToString (long time) {
		// Hours wrap modulo 24, so 1500 minutes yields "01:00".
		int minutes = (int) (time % 60);
		int hours = (int) (time / 60 % 24);
		String minutesStr = minutes < 10 ? "0" + minutes : minutes + "";
		String hoursStr = hours < 10 ? "0" + hours : hours + "";
		return (new String (hoursStr + ":" + minutesStr));
	}
}
