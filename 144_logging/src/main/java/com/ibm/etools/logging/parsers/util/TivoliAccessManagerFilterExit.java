package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TivoliAccessManagerFilterExit extends AbstractFilterExit {

	
	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TivoliAccessManagerFilterExit() throws InstantiationException {

	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param record String containing the filtered log entry
	 * @return short containing severity  
	 */
	public short parseSeverity(String record){	
		int index;
		String seperator = "-----";
		String errorString;
		short sever;
		
		index = record.indexOf(seperator);
		//go through the next 3 spaces after string seperator
		for (int i=0; i<3; i++) {
			index = record.indexOf(" ", index + 1);
		}
	
		errorString = record.substring(index + 1 , record.indexOf(" ", index + 1)).trim();
		
		if (  errorString.equals("NOTICE")
		    || errorString.equals("NOTICE_VERBOSE")) {
			sever =  10;
		} else if (errorString.equals("WARNING")){
			sever =  30;
		} else if (errorString.equals("ERROR")){
			// ERROR maps to 40 here, not the 50 used by the other exits.
			sever =  40;
		} else if (errorString.equals("FATAL")){
			sever =  60;
		}
		else
		{
			sever =  10;
		}
		
		return sever;		

	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param record String containing the filtered log entry.
	 * @return String containing the formated time for that line. 
	 */
	public String parseTime(String record){
		
		String seperator = "-----";

		// The character just before the separator is dropped too, and a missing separator makes
		// the end index negative and throws.
		String time = record.substring(0, record.indexOf(seperator,0) -1).trim();
		return getFormattedCreationTime(time);
	}
}
