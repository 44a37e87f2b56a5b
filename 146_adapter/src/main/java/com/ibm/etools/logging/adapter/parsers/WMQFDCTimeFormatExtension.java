/*
 * Converts WMQ FDC date lines, which spell out the weekday, month and zone and end with the year,
 * into CBE dates. A "Pacific Daylight Time" zone name is first cut down to its initials. The date
 * is then parsed without a year, and the last four characters of the input supply the year. Both
 * formatters are static and shared by all instances.
 */
package com.ibm.etools.logging.adapter.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.util.Date;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.parsers.IStatefulSubstitutionExtension;

/**
 * Date/Time formatter extension for WMQ FDC logs.
 */
public class WMQFDCTimeFormatExtension implements IStatefulSubstitutionExtension {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEEEEEE MMMM dd HH:mm:ss");
	private static SimpleDateFormat cbeDateFormat = new SimpleDateFormat("MM-dd'T'HH:mm:ss.SSSSSS");

	/*
	 * Process and return the date as a CBE-formatted string.
	 * @see org.eclipse.hyades.logging.adapter.parsers.ISubstitutionExtension
	 */
	public String processMatchResult(String results) throws AdapterException {
		String timezone = "";
		String creationTime = null;
		try {
			// The initials are the first characters of the three words starting at "Pacific",
			// giving "PDT".
			if (results.indexOf("Pacific Daylight Time") > 0 ) {
				String remaining = results;
				int index = results.indexOf("Pacific");
				remaining = remaining.substring(index);			
				remaining = remaining.trim();
				timezone += remaining.charAt(0);
				
				index = remaining.indexOf(" ");
				remaining = remaining.substring(index);			
				remaining = remaining.trim();
				timezone += remaining.charAt(0);
				
				index = remaining.indexOf(" ");
				remaining = remaining.substring(index);			
				remaining = remaining.trim();
				timezone += remaining.charAt(0);
				
				StringBuffer result = new StringBuffer(results);   //Changing the string for computing CBE date.
				// Replaces characters 22 to 42, the 21 characters of "Pacific Daylight Time", so
				// the name must start at index 22.
				result = result.replace(22,43,timezone);		   
				results = new String(result);
			}

			// Reassigning this static field changes the pattern for every later call, as nothing
			// sets it back.
			if (results.indexOf("PDT") == -1)
			   cbeDateFormat = new SimpleDateFormat("MM-dd'T'HH:mm:ss.SSSSSSz");
			
			Date date = dateFormat.parse(results);			
			StringBuffer cbeCreationDate = new StringBuffer(cbeDateFormat.format(date));
			creationTime = cbeCreationDate.toString();
			// E.g. an input ending "2004" gives "2004-06-07T10:24:38.000000"; for PDT the fixed
			// "-07:00" is appended.
			creationTime = results.substring(results.length()-4) + "-" + creationTime;
			
			if (results.indexOf("PDT") > 0) {
				creationTime += "-07:00";
			}
		} 
		catch (Exception e) {} 
		// If an exception occurs before creationTime is assigned, null is returned.
		return creationTime;
	}
	
	public String processRecord(String record){
		return record;
	}

}
