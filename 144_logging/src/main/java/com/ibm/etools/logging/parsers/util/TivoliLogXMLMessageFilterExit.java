package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each TivoliLogXMLMessageFilterExit log entry being parsed
 */
public class TivoliLogXMLMessageFilterExit extends AbstractFilterExit {

	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TivoliLogXMLMessageFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param record String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String record){
		short sever = 10; // default to info
		
		try{
			int attrIndex = record.indexOf("Severity=\"");
			String severityStr = "";
			
			// A missing attribute only sets the fallback to 0; the substring below then reads from
			// index 9 and usually throws, so the catch returns 0.
			if(attrIndex == -1) sever = 0;
			// Severity="INFO"
			severityStr = record.substring(attrIndex+10 , record.indexOf("\"", attrIndex+10));
			if (severityStr.equals("FATAL")){
				return 60;
			} else if (severityStr.equals("ERROR")){
				return 50;
			} else if ( severityStr.equals("WARNING") || severityStr.equals("WARN")){
				return 30;
			} else if (severityStr.equals("INFO")){
				return 10;
			}else if (severityStr.equals("DEBUG_MAX") || severityStr.equals("MAX")){
				return 9;
			}else if (severityStr.equals("DEBUG_MID") || severityStr.equals("MID")){
				return 6;
			}else if (severityStr.equals("DEBUG_MIN") || severityStr.equals("MIN")){
				return 3;
			}else if (severityStr.equals("DEBUG")){
				return 1;
			}
			return 10;
		} catch (Exception e) {
			return sever;
		}
	}
	
	/**
	 * This is called from the parser when a single log entry is being parsed for date/time
	 * @param record String containing the filtered log entry.
	 * @return String containing the formated time for that line.  
	 */
	public String parseTime(String record){
		int millsIndex = record.indexOf("Millis=\"");
		int endTimeIndex = record.indexOf("</Time>");
		String tempDate = "";
		// Same extraction as the Level-based exit; the formatter receives "" when either marker is
		// missing.
		if ( millsIndex > 0 && endTimeIndex > 0) {
			tempDate = record.substring(millsIndex, endTimeIndex);
			int startIndex = tempDate.indexOf("\">");
			tempDate = tempDate.substring(startIndex+2);
			
		}
		return getFormattedCreationTime(tempDate.trim());
	}
}
