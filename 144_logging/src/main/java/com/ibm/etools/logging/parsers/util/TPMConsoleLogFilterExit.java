package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TPMConsoleLogFilterExit extends AbstractFilterExit {

	private static final String STRING_WARN = "WARN";
	private static final String STRING_ERROR = "ERROR";
	
	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TPMConsoleLogFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line){	
		String sev_value = null;
		
		// Everything up to and including the first '@' is dropped; with no '@' indexOf gives -1,
		// so the whole line is kept.
		int index=line.indexOf("@");
		line=line.substring(index+1);
		index=line.indexOf(" "); //Date
		line=line.substring(index+1).trim();
		index=line.indexOf(" "); //Time
		line=line.substring(index+1).trim();
		// After skipping the date and time fields, the severity word must be followed by a space;
		// a line that ends right after it leaves sev_value null and maps to 10.
		index=line.indexOf(" ");
		if (index > 0)
		{
			sev_value = line.substring(0, index).trim();
		}		

		// ERROR maps to 50, WARN to 30, and anything else, null included, to 10.
		if (STRING_ERROR.equals(sev_value))
		{
			return 50;
		}
		else if (STRING_WARN.equals(sev_value))
		{
			return 30;
		}		
		return 10;
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param line String containing the filtered log entry.
	 * @return String containing the formated time for that line. 
	 */
	public String parseTime(String line){
		String creationTime = null;
		
		int dateIndex = line.indexOf("@");
		// The text before the first '@' is the timestamp; a line without '@' gives substring(0,
		// -1) and throws.
		creationTime = getFormattedCreationTime(line.substring(0, dateIndex).trim());
		
		return creationTime;
	}	
}
