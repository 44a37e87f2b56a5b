/*
 * Reads IP log records that have a severity name at the start of the text from the line separator
 * on, and a creation time before the first "@".
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

import org.eclipse.hyades.logging.parsers.ParserConstants;

public class ITNMIPLogFilterExit extends AbstractFilterExit{
	
	private String INFO = "INFO";
	private String FINEST = "FINEST";
	private String CONFIG = "CONFIG";
	private String WARN = "WARN";
	private String FINER = "FINER";
	private String FINE = "FINE";
	private String SEVERE = "SEVERE";
	
	public ITNMIPLogFilterExit() throws InstantiationException {}

	public short parseSeverity(String line) {
		try{
			int index = line.indexOf(ParserConstants.LINE_SEPARATOR);
			String temp = line.substring(index);
			String sev_value = temp.trim();
			// Prefix tests run in order. FINEST and FINER are therefore checked before FINE, which
			// both also start with: FINEST gives 10, FINER 50, FINE 40, WARN 30, SEVERE 60.
			if(sev_value.startsWith(INFO) ||
				sev_value.startsWith(FINEST) ||
				sev_value.startsWith(CONFIG)){
					//10 is info; 
					return 10;
			} else if(sev_value.startsWith(WARN)){
				// 30 is warning
				return 30;
			}else if(sev_value.startsWith(FINER)){
				//50 is severe
				return 50;		
			}else if(sev_value.startsWith(FINE)){
				return 40;
			} else if(sev_value.startsWith(SEVERE)){
				//60 is fatal error.
				return 60;
			} else {			
				return 10;//default value
			}
		} catch (Exception e) {
			// With no line separator, index -1 makes substring throw, and this catch returns 10.
			return 10;
		}
	}

	public String parseTime(String line) {
		// Everything before the first "@" is formatted; a line with no "@" throws.
		return getFormattedCreationTime(line.substring(0, line.indexOf("@")));
	
	}

}
