package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Implementation of the extendable to provide severity and date/time values for each TWSMerge log entry being parsed
 */
public class TWSMergeLogFilterExit extends AbstractFilterExit {
	private final String STRING_INFO = "INFO:";
	private final String STRING_WARNING = "WARNING:";
	/**
	 * The leading '*' is a regex metacharacter, which is why replaceFirst escapes it below.
	 */
	private final String STRING_ERROR = "* ERROR:";
	
	private String STR_COL_STAR = ":*";  
	
	/**
	 * The application will call this when new instance of this filter class is created.
	 * 
	 * @throws InstantiationException 
	 */
	public TWSMergeLogFilterExit() throws InstantiationException {
		
	}

	/**
	 * This is called from the parser when a single log entry is being parsed for severity
	 * @param line String containing the filtered log entry.
	 * @return short containing severity  
	 */
	public short parseSeverity(String line){	
		int startIndex = -1;
		int endIndex = -1;
		int index = -1;
		String extendedMsg="";
		String msgId="";
		short severity;
		boolean severitySet=false;
		
		//The string line passes has a header which needs to be cleaned:
		//skip to the first colon after the first '|'
		startIndex = line.indexOf("|");
		// If there is no '|', the colon search starts at -1, which is the same as starting from 0.
		startIndex = line.indexOf (":", startIndex);
		
		//Step: pre validate whether a '+' marker follows
		// if it ends the line there is no extended message
		// else the message starts two characters after it
		index = line.indexOf("+", startIndex);
		//everything of the line is saved to extendedMsg which will be used to obtain the msgId
		severity = 10;
		// The '+' must come after the colon; when it is the last character nothing follows, so
		// extendedMsg stays empty.
		if (index > 0 )
		{	//All else are set by default , even the extended Msg is empty
			if (line.length()-1 == index)
			{
				extendedMsg = "";
				msgId= "";
			} else {
				extendedMsg = line.substring(index+2);
				startIndex = index+2;
			}
		}
		else
			extendedMsg = line.substring(startIndex);

		
		// Checks run INFO, WARNING, ERROR in order, so a later match overrides an earlier one and
		// ERROR wins.
		if (extendedMsg.indexOf(STRING_INFO) >= 0) 
		{
			severity=10;
			severitySet=true;
			extendedMsg=extendedMsg.replaceFirst(STRING_INFO, "");
		}		
		//If the string contains the WARNING word in upper case it should be a warning
		if (extendedMsg.indexOf(STRING_WARNING) >= 0) 
		{
			severity=30;
			severitySet=true;
			extendedMsg=extendedMsg.replaceFirst(STRING_WARNING, "");
		}
		//If the string contains letter ERROR it should be an error line
		if (extendedMsg.indexOf(STRING_ERROR) >= 0) 
		{
			severity=50;
			severitySet=true;
			extendedMsg=extendedMsg.replaceFirst("\\"+STRING_ERROR, "");
		}		
		
		//Get rid of a leading colon and star
		if (extendedMsg.startsWith(STR_COL_STAR)) {
			extendedMsg=extendedMsg.substring(STR_COL_STAR.length()).trim();
		}
		
		// This is a reference comparison with the literal, so a computed empty string still enters
		// the block; startsWith then fails harmlessly.
		if (extendedMsg!="") { //There is something left
			if (extendedMsg.startsWith ("AWS")) { 
				// If an AWS ID has no following space, endIndex is -1 and substring throws.
				endIndex = extendedMsg.indexOf(" ");
				//take the msgID that begins with AWS, up to the first space
				msgId = extendedMsg.substring(0, endIndex).trim();
			}		
		}

		//Find the Severity based on the last position of the msgID id string available
		if (!severitySet)
		{	if (msgId!="") {
					switch (msgId.charAt(msgId.length()-1)) {
                    case 'I':
                    case 'D':
    				severity=10;
                    break;
                    case 'E':
    				severity=50;
                    break;
                    case 'W':
    				severity=30;
                    break;
                    default:
    				severity=10;
                    break;
            }			
		}
			else
				severity=10;
		}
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
			
		if (index>0)
		{
			creationTime_key = line.substring(0,index);			
		}
		return getFormattedCreationTime(creationTime_key);
	}
}
