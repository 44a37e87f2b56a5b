package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each TDPMSql log entry being parsed
 */
public class TSMTDPMSSqlLogFilterExit extends AbstractFilterExit {

	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TSMTDPMSSqlLogFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line){	
		// All lines end with a character which denotes a message severity
		// e.g. I,W,E,S 
		// If a line has severity E or S it will be considered to be an error, 
		// if it ends with the severity W it will be considered to be a warning, 
		// if it ends with any other character it will be considered as normal 

		try {
			// The last character is the severity letter; an empty line throws and yields 10.
			char sevValue = line.charAt(line.length()-1);
			if ( sevValue == 'W' )
				return 30;
			else if ( sevValue == 'E' || sevValue == 'S' )
				return 50;
			else
				return 10;
		}
		catch (Exception e) {
			return 10;
		}
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param line String containing the filtered log entry.
	 * @return String containing the formated time for that line. 
	 */
	public String parseTime(String line){
		// All lines begin with a date/time.

		String creationTime = null; 
		
		// get everything but the last character, which should contain the severity
		try {
			// For an empty line the substring throws, so null goes to the formatter.
			creationTime = line.substring(0, line.length()-1);
		}
		catch (Exception e) {
			creationTime = null;
		}

		return getFormattedCreationTime(creationTime);
	}
	
}
