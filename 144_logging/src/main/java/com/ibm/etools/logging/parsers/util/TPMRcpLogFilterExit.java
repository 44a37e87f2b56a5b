package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;
import com.ibm.etools.logging.parsers.LogParserConstants;

/**
 * Implementation of the extendable to provide severity and date/time values for each TPMRcp log entry being parsed
 */
public class TPMRcpLogFilterExit extends AbstractFilterExit {
	
	private String WARNING="WARNING";
	private String ERROR="ERROR";
	private String SEVERE="SEVERE";

	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TPMRcpLogFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line){	
		short severity;
		String sevLine="";
		int index;
		try {
			index = line.indexOf("@");
			if (index > 0)
			{
				// The severity word is expected on the text after the first line separator; the
				// '@' check only decides whether to look.
				sevLine = line.substring(line.indexOf(LogParserConstants.LINE_SEPARATOR)).trim();				
			}
			// sevLine starts as "" and substring never returns null, so lines without '@' fall
			// through to the default of 10.
			if (sevLine == null)
				return 10;
			// SEVERE ranks above ERROR, 60 against 50.
			if 		(sevLine.startsWith(WARNING)) 
					severity=30;
			else if (sevLine.startsWith(ERROR)) 
					severity=50;
			else if (sevLine.startsWith(SEVERE)) 
					severity=60;
			else 
					severity=10;
			return severity;
		}
		catch (Exception e)
		{
			return 10;
		}
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param line String containing the filtered log entry.
	 * @return String containing the formated time for that line. 
	 */
	public String parseTime(String line){
		String creationTime = null;
			
		// A line without '@' throws here, since no catch surrounds it.
		creationTime = line.substring(0,line.indexOf("@"));			
		return getFormattedCreationTime(creationTime);
	}	
}
