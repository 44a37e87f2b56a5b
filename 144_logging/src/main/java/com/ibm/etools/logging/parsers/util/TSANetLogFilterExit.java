package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each TSANet log entry being parsed
 */
public class TSANetLogFilterExit extends AbstractFilterExit {

	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TSANetLogFilterExit() throws InstantiationException {
		
	}
		
	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line){	
		String msgID=null;
		int index, index2 = -1;
		
		// An '@' at index 0 is kept, because only a positive index strips the prefix.
		index = line.indexOf("@");
		if (index > 0)
			line=line.substring(index+1);
		
		try {
			// The message ID must start at column 40, preceded by a space, and end at a space
			// found from column 42 on.
			if (line.length() > 42 && line.charAt(40) == ' ') {
				index2 = line.indexOf(" ",42);
				if (index2 > 0)
					msgID = line.substring(40, index2).trim();
					//Place/locate start of msgID based on a empty space on position 40
			}
			if (msgID == null)
				{
				return 10;
				}
			// The ID's last letter decides: E gives 50, W gives 30, anything else 10.
			if (msgID.endsWith("E")) 
				return 50;
			else if (msgID.endsWith("W")) 
				return 30;
			else 
				return 10;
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
			
		// Throws when the line has no '@'.
		line = line.substring(0, line.indexOf("@"));
		String creationTime = getFormattedCreationTime(line);
		return creationTime;
	}	
}
