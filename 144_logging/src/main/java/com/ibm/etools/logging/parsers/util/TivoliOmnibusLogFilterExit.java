package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Tivoli Omnibus Event Server info
 */
public class TivoliOmnibusLogFilterExit extends AbstractFilterExit {

	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TivoliOmnibusLogFilterExit() throws InstantiationException {

	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param record String containing the filtered log entry
	 * @return short containing severity  
	 */
	public short parseSeverity(String record){	
		int sevIndex = -1;
		short severity = 10;
		
		sevIndex = record.indexOf("@");
		if (sevIndex > -1) {
			// Everything after the '@' must be a plain number; extra text throws
			// NumberFormatException, which is not caught here.
			severity = Short.parseShort(record.substring(sevIndex+1));
		}
		return severity;		
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param line String containing the filtered log entry.
	 * @return String containing the formated time for that line. 
	 */
	public String parseTime(String line){
		int dateIndex = -1;
		String cbetime = null;
		
			dateIndex = line.indexOf("@");
			if (dateIndex > -1) {
				final String dateString = line.substring(0, dateIndex).trim();
				cbetime = getFormattedCreationTime(dateString);
			}
			// Null when the line has no '@'.
			return cbetime;
	}	
}
