/*
 * Rates trace lines by keywords in one field and formats the text before the first '@' as their
 * time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Parsers Filter class for ITCAM RT Trace log
 * 
 * 
 */
public class ITCAMfRTTraceFilterExit extends AbstractFilterExit {
	/**
	 * Overwritten on each parseSeverity call that reaches the keyword checks, and returned only by
	 * that call.
	 */
	private short sev = 10; //default info
	private static final String STR_EXCEPTION = "exception";
	private static final String STR_ERROR = "error";
	private static final String STR_SEVERE = "severe";	
	private static final String STR_WARNING = "warning";	

	public ITCAMfRTTraceFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {

		String[] temp;
		try {
			// Splits on " -" and examines element 5; a line with fewer than six fields throws
			// inside the try and yields 10. "exception", "error" or "severe" give 50, otherwise
			// "warning" gives 30, otherwise 10.
			temp = line.split(" -");			
			// check severity keywords in the sixth " -" separated field
			temp[5] = temp[5].toLowerCase();
			if ((temp[5].indexOf(STR_EXCEPTION) >= 0)
			|| (temp[5].indexOf(STR_ERROR) >= 0) ||	(temp[5].indexOf(STR_SEVERE) >= 0) ) {
				sev= 50;
			} else if (temp[5].indexOf(STR_WARNING) >= 0) {
				sev= 30;
			} else {
				sev= 10;
			}			

		} catch (Exception e) {
			return 10;
		}

		return sev;
	}

	public String parseTime(String line) {
		return getFormattedCreationTime(line.substring(0, line.indexOf("@")));
	}

}
