/*
 * Gives every record severity 10. The date prefix of an error-log line is found with the first of
 * three layouts that fits, then formatted.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;
import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

/**
 * Parsers Filter class for ITDS 5.2 error log
 * 
 *
 */
public class ITDSV52ErrorLogFilterExit extends AbstractFilterExit {

	/**
	 * Reused by every parseTime call.
	 */
	private GStringTokenizer strTok = new GStringTokenizer();

	public ITDSV52ErrorLogFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String record) {
		return 10;
	}

	public String parseTime(String line) {
	
		try {
			String dateString = null;
			int messageIndex = 0;

			line = line.trim();
			
			// A line containing a double space is cut at its last double space, and the part
			// before it is taken as the date.
			int spaceIdx = line.lastIndexOf("  ");
			
			if(spaceIdx > -1) {
				dateString = line.substring(0,spaceIdx).trim();
			}		
			else if (line.charAt(3) == ' '	&& line.charAt(6) == ' '
					&& line.charAt(9) == ':'&& line.charAt(12) == ':'
					&& line.charAt(15) == ' ' && line.charAt(20) == ' ' ) {
					// Otherwise a line shaped like "AAA BB hh:mm:ss YYYY " keeps its first 20
					// characters. A line too short for these checks throws, and the method returns
					// null.
					dateString = line.substring(0, 20).trim();
			}
			else {
				// The last try treats a first token with '/' and a second with ':' as a date. A
				// two-character third token stays with the date, which then runs up to the fourth
				// token; otherwise it runs up to the third. No match passes null to the formatter.
				strTok.tokenize(line, new String(" "));
			
				if(strTok.size() > 3 && ((String)strTok.get(0)).indexOf("/") >= 0
				   && ((String)strTok.get(1)).indexOf(":") >= 0)
				{
					if(((String)strTok.get(2)).length() == 2) {
						messageIndex = line.indexOf((String)strTok.get(3));
						dateString = line.substring(0,messageIndex).trim();
					} else {
						messageIndex = line.indexOf((String)strTok.get(2));
						dateString = line.substring(0,messageIndex).trim();
					}
				}		
			}
			return getFormattedCreationTime(dateString);
    	}
		catch(Exception e) {
			return null;
		}	
	}
}
