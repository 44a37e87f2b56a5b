package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each System log entry being parsed
 */
public class TWSzOSLogFilterExit extends AbstractFilterExit {

	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TWSzOSLogFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line){	
		// The last two characters must parse as a number, for example "...@ 30" gives 30; anything
		// else throws NumberFormatException.
		return Short.parseShort(line.substring(line.length()-2).trim());
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param line String containing the filtered log entry.
	 * @return String containing the formated time for that line.  
	 */
	public String parseTime(String line){
		// The raw prefix is returned without going through getFormattedCreationTime.
		return line.substring(0, line.indexOf("@"));
	}	
}
