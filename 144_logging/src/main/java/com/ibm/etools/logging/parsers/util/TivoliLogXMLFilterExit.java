package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of the extendable to provide severity and date/time values for each TivoliLogXMLFilterExit log entry being parsed
 */
public class TivoliLogXMLFilterExit extends AbstractFilterExit {
	/**
	 * Each ID shape ends in I, W or E; the six-letter form is tried before the five-letter form.
	 */
	private Pattern msgIdPattern1 = Pattern.compile("[A-Z]{6}\\d{3}[IWE]");
	private Pattern msgIdPattern2 = Pattern.compile("[A-Z]{5}\\d{4}[IWE]");
	/**
	 * These matchers are kept as instance fields and overwritten on every call, so one instance
	 * should not parse from several threads at once.
	 */
	private Matcher matcher1;
	private Matcher matcher2;
	
	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TivoliLogXMLFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param record String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String record){
		int attrIndex = record.indexOf("Level=\"");
		String severityStr = null;
		
		String strMsgId = null;
		int sltextIndex = record.indexOf("<LogText>");
		int eltextIndex = record.indexOf("</LogText>");
		if(sltextIndex > -1 && sltextIndex < eltextIndex) {
			// The offset 9 is the length of "<LogText>".
			String tempLogtext = record.substring(sltextIndex+9, eltextIndex);
			// The words "error" or "Error" anywhere in the text yield 50 ahead of any message ID.
			if (tempLogtext.toString().indexOf("error")>-1 ||
				tempLogtext.toString().indexOf("Error")>-1){
				return 50;
			}
			matcher1 = msgIdPattern1.matcher(tempLogtext);
			if(matcher1.find()) { // six letters, three digits, severity letter
				strMsgId = matcher1.group().toString();
			} else { // five letters, four digits, severity letter
				matcher2 = msgIdPattern2.matcher(tempLogtext);
				if(matcher2.find()) {
					strMsgId = matcher2.group().toString();
				}
				
			}
		}
		   
		// The Exception element is searched only when LogText produced no ID; 11 is the length of
		// "<Exception>".
		if(strMsgId == null){
			int startExceptionIndex =  record.indexOf("<Exception>");
			int endExceptionIndex = record.indexOf("</Exception>");
			if(startExceptionIndex >-1 && startExceptionIndex<endExceptionIndex && strMsgId == null){
				String tempLogtext = record.substring(startExceptionIndex+11, endExceptionIndex);
				matcher1 = msgIdPattern1.matcher(tempLogtext);
				if(matcher1.find()) { // six letters, three digits, severity letter
					strMsgId = matcher1.group().toString();
				} else { // five letters, four digits, severity letter
					matcher2 = msgIdPattern2.matcher(tempLogtext);
					if(matcher2.find()) {
						strMsgId = matcher2.group().toString();
					}
					
				}
			}
		}
		
		
		// An ID found in the text takes precedence over the Level attribute.
		if(strMsgId != null && strMsgId.length() > 0) {
			if(strMsgId.endsWith("E")){
					return 50;
			} else if (strMsgId.endsWith("W")) {
				return 30;
			}
				return 10;
		}
		
		
			
		// With no Level attribute the result is 0, not 10.
		if(attrIndex == -1) return 0;
		// Level="INFO"
		severityStr = record.substring(attrIndex+7 , record.indexOf("\"", attrIndex+7));
					
		if ( severityStr.equals("WARNING") || severityStr.equals("WARN")){
			return 30;
		} else if (severityStr.equals("ERROR")){
			return 50;
		} else if (severityStr.equals("FATAL")){
			return 60;
		} else if (severityStr.equals("INFO")){
			return 10;
		}else if (severityStr.equals("DEBUG_MAX") || severityStr.equals("MAX")){
			// The debug levels rank below INFO: MAX 9, MID 6, MIN 3, DEBUG 1.
			return 9;
		}else if (severityStr.equals("DEBUG_MID") || severityStr.equals("MID")){
			return 6;
		}else if (severityStr.equals("DEBUG_MIN") || severityStr.equals("MIN")){
			return 3;
		}else if (severityStr.equals("DEBUG")){
			return 1;
		}
		
		return 10;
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
		// The time text lies between the first "\">" after Millis=" and "</Time>"; index 0 counts
		// as absent, giving "".
		if ( millsIndex > 0 && endTimeIndex > 0) {
			tempDate = record.substring(millsIndex, endTimeIndex);
			int startIndex = tempDate.indexOf("\">");
			tempDate = tempDate.substring(startIndex+2);
			
		}
		
		return getFormattedCreationTime(tempDate.trim());
	}	
}
