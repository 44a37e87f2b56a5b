/*
 * Reads TBSM log lines of the form "[date] [thread] LEVEL class - message": severity from an exact
 * match on the word before a "]", time from findDate on the bracketed text.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TBSMngfLogFilterExit extends AbstractFilterExit {
	
	private static final String STRING_ERROR = "ERROR";
	private static final String STRING_WARN = "WARN";
	
	public TBSMngfLogFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {
		int index =-1;
		index = line.indexOf("]");
		// Takes the last space-separated word before the first "]", which must equal ERROR or WARN
		// exactly; a line without "]" throws StringIndexOutOfBoundsException.
		String sev = line.substring(0,index);
		sev = sev.substring(sev.lastIndexOf(" ") + 1);
		
		if (sev.equals(STRING_ERROR))
			return 50;
		else if (sev.equals(STRING_WARN))
			return 30;
		
		return 10;
	}
	
	//[5/3/10 5:05:35:923 PDT] [WebContainer : 10] WARN com.ibm.ws.runtime.component.SelectionPolicyImpl  - CNTR0036W: WebContainer is not available and the selection policy is BY_NAME.

	public String parseTime(String line) {
		String creationTime = null;
								
		try{
			// Any failure, including findDate returning null, falls through to format an empty
			// string.
			creationTime = getFormattedCreationTime(findDate(line.substring(0, line.indexOf("]"))).getDate());
			return creationTime;
		}catch(Exception e){
			
		}	
		return getFormattedCreationTime("");
	}
}
