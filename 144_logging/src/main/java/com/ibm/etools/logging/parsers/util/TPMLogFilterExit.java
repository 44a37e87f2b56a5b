package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each TPM log entry being parsed
 */
public class TPMLogFilterExit extends AbstractFilterExit {
	
	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TPMLogFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line){	
		short severity;
		String msgID="";
		int index;
		try {
			// An index of 0 is treated as not found, so an ID at the very start of the line is
			// ignored.
			index = line.indexOf("CTG");
			if (index > 0)
				msgID = line.substring(index, line.indexOf(" ", index));
			if (msgID == "")
				return 10;
				// The tenth character of the ID carries the severity letter; a shorter ID throws,
				// and the catch returns 10.
				if (msgID.charAt(9)=='W') 
					severity=30;
				else if (msgID.charAt(9)=='E')
					severity=50;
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
		int index = -1;
		String creationTime = null;
		
		try {
			// The search starts two characters past the first space, so the date and time fields,
			// separated by one space, end at the next space.
			index = line.indexOf(" ", line.indexOf(" ")+2);
			if (index > 0)
				{
				creationTime = line.substring(0,index);
			
				creationTime = getFormattedCreationTime(creationTime);
				}
		}
		catch (Exception e)
		{
		}
		// Stays null when no such space exists or formatting throws.
		return creationTime;
	}	
}
