package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each TWSE2EMerge log entry being parsed
 */
public class TWSE2EMergeLogFilterExit extends AbstractFilterExit {
		
	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TWSE2EMergeLogFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param cline String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String cline){	
		int startIndex = -1;
		int endIndex = -1;
		String msgId = "" ;
		short severity=10;
		
		// The ID starts two characters after the last '-', for example "- ABCDEFGW x" gives
		// "ABCDEFGW", whose eighth character W yields 30.
		startIndex = cline.lastIndexOf("-");
		// A missing space after the ID makes endIndex -1 and substring throws; nothing catches it
		// here.
		endIndex = cline.indexOf(" ",startIndex+2);
		msgId = cline.substring(startIndex+2,endIndex);

		//Find the Severity based on the 8th position of msgId 
		if (msgId.charAt(7)=='D' || msgId.charAt(7)=='I') 
			severity = 10;
		else if (msgId.charAt(7)=='W') 
			severity = 30;
		else if (msgId.charAt(7)=='E') 
			severity = 50;
		else
			severity = 0;
		//Return Severity
		return severity;
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param line String containing the filtered log entry.
	 * @return String containing the formated time for that line. 
	 */
	public String parseTime(String line){
		int index = -1;
		index = line.indexOf("|");
		String creationTime_key = null;
			
		// A '|' at index 0 or none leaves the key null.
		if (index>0)
		{
			creationTime_key = line.substring(0,index);			
		}
		return getFormattedCreationTime(creationTime_key);
	}
}
