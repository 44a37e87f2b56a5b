/*
 * Maps the one-character severity code at a fixed offset after the first ']' to a numeric
 * severity, and formats the text between the brackets as the creation time via the inherited
 * getFormattedCreationTime.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class WASSystemerrLogFilterExit extends AbstractFilterExit {
    /**
     * Constructor for WASSystemerrLogFilterExit.
     */
    public WASSystemerrLogFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String line) {
    	// Severity field is 1 char, located after ]
    	short severity = 0;
    	// The code sits 25 characters past the first ']'; a shorter line throws
    	// StringIndexOutOfBoundsException, and with no ']' the index becomes 24.
    	char severityChar = line.charAt(line.indexOf("]")+25);
		switch (severityChar) {
			case 'A':
			severity = 10;
			break;
			case 'I':
			severity = 10;
			break;
			case 'W':
			severity = 30;
			break;
			case 'E':
			severity = 50;
			break;
			case 'F':
			severity = 60;
			break;
			case 'R':
			severity = 60;
			break;
			case 'u':
			severity = 10;
			break;
			case 'O':
			severity = 10;
			break;
			case 'Z':
			severity = 0;
			break;
			// Any code not listed above, including 'U' and 'X', yields -1.
			default: severity = -1;	        		        			
		}      
        return severity;
    }
	
    public String parseTime(String strLine) {
		// Only the first '[' and first ']' are used, so the time must be the first bracketed text.
		int indexOfStartBrace = strLine.indexOf("[");
		int indexOfEndBrace = strLine.indexOf("]");
		//	Get the time which is between [ & ]
		String str = getFormattedCreationTime (strLine.substring(indexOfStartBrace + 1, indexOfEndBrace));
		return str;
    }
}
