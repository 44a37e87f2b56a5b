package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TPCDeviceServerLogFilterExit extends AbstractFilterExit {

	public TPCDeviceServerLogFilterExit() throws InstantiationException {
		super();
	}
	
	public short parseSeverity(String line) {
		// Example header
		// 5/20/10 9:35:25 AM 1680 70621@host01.example: SSPC0018I SSPC authentication succeeded. 
		// 5/20/10 9:35:26 AM 1680 34080@host01.example: SSPC0038I Internal module registered: CDM module Context: API
		// 5/20/10 9:35:27 AM 1680 48420@host01.example: SSPC0036I Reporter module registered: VRM module Context: SM
		// 5/20/10 9:35:27 AM 1680 37640@host01.example: SSPC0036I Reporter module registered: JMXProxy module Context: CachingHandlerFactory
		// 5/20/10 9:35:27 AM 1680 39300@host01.example: SSPC0036I Reporter module registered: CDM module Context: SM
		// 5/20/10 9:35:28 AM 3060 21940@host01.example: ISG9000I ISG Telnet Agent is initializing.

		short sever = 10;
		String severityStr = null;
		// The message ID follows "host:" after "@". A missing "@" throws at the next substring.
		int spaceIndex = line.indexOf("@");
		
		String temp = line.substring(0,spaceIndex);
		
		if (spaceIndex >= 0) {
			line = line.substring(spaceIndex + 1);
			// Removes another temp.length() characters after "@", i.e. as many as the text before
			// it, to move past the host part.
			line = line.substring(temp.length()).trim();	
			spaceIndex = line.indexOf(' ');	
			
			if(spaceIndex > -1) // if a space was found
				 severityStr = line.substring(0, spaceIndex);
			else {
				spaceIndex = line.length();
				severityStr = line;
			}
    		
    		// A word of 5 or fewer characters is a single-letter level read from its first letter.
    		// Longer words are IDs whose final letter, e.g. "SSPC0018I", gives the level.
    		if (severityStr.length() > 5) {  	// not look like common start: [E/W/I/D]
	    		
    			if (severityStr.length() > 13) 	// if size is more than original 13 chars, reset to empty
					severityStr = "";   // to know that don't rely on string, compare with nearest colon :
    			
	    		// An empty severityStr is the same literal as "", so == holds. Lowercase "error"
	    		// anywhere after the first character also makes the line an error.
	    		if (severityStr.endsWith("E") || ((severityStr == "") && ((line.indexOf("Exception") >= 0) || (line.indexOf("Error") >= 0))) || (line.indexOf("error")>0)) 
					sever = 50;
				else if (severityStr.endsWith("W")) 
					sever = 30;
				else 
					sever = 10;
    		} else {
    			if (severityStr.startsWith("I") || severityStr.startsWith("D")) 
				sever = 10;
				else if (severityStr.startsWith("W")) 
					sever = 30;
				else if (severityStr.startsWith("E")) 
					sever = 50;
    		}
    		
		}
	return sever;
	}

	public String parseTime(String line) {
		int index = line.indexOf("@");
		String creationTime = getFormattedCreationTime(line.substring(0,index));
		return creationTime;    
	}

}
