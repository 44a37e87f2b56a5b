package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class WMQzOSJobLogFilterExit extends AbstractFilterExit {

    public WMQzOSJobLogFilterExit() throws InstantiationException {
        super();
	}

    public short parseSeverity(String line) {
    	short severity = 10;
    	line = line.trim(); // get rid of leading blanks
    	
    	// line format is like:
    	// 000001  09:30:48 JOB05741 +AMQ5747 MQ Command started, processing 90 commands @09:30:48

		// >>> remove date
    	int index = line.indexOf("@");
    	// Throws if the line has no @, since substring(0, -1) is invalid.
    	line = line.substring(0,index);

		// >>> Get Message ID
	    String msgID = null;

		// get rid of 1st item
    	int indexOfSpace = line.indexOf(" "); 
    	line = line.substring(indexOfSpace+1);

		// get rid of time item
    	indexOfSpace = line.indexOf(" "); 
    	line = line.substring(indexOfSpace+1);

		// get rid of jobname item
    	indexOfSpace = line.indexOf(" "); 
    	// Skips two characters to drop the space and the + prefix before the message id, for
    	// example +AMQ5747 becomes AMQ5747.
    	line = line.substring(indexOfSpace+2);

		// get the message id by reading until the next space	    	 
    	indexOfSpace = line.indexOf(" "); 
	    msgID = line.substring(0,indexOfSpace);
	    
    	    // Only the checks below are guarded; failures in the substring steps above propagate
    	    // to the caller.
    	    try {
                if ((msgID == null) || (msgID.length() == 0))
                {
                	severity = 0;
                	return severity;
                }
                char msgTypeCode = msgID.charAt(msgID.length() - 1);
                if ((msgTypeCode == 'A')||(msgTypeCode == 'D')||(msgTypeCode == 'E')||(msgTypeCode == 'W')) 
                {
                	severity = 50;
                }
                else if (msgTypeCode == 'I') 
                {
                	severity = 10;                	
                }
            } catch (Exception e) {
                // Just assume info severity if no message id code is found.
                
            }    	

        return severity;
    }

    public String parseTime(String line) {
    	StringBuffer cbeTime = null;
        String day;
        String time;
        try {

        // day follows the @, time is the first 8 characters
        int index = line.indexOf("@");
        // Builds day followed by the 8-char time, for example "09:30:48" after the text following
        // @.
        day = line.substring(index + 1);
        cbeTime = new StringBuffer(day);
        line = line.substring(0,index);
        time = line.substring(0,8);
        cbeTime.append(time);
	    } catch (Exception e) {
        } 
	    // If the try failed, cbeTime is still null and this line throws a NullPointerException.
	    return getFormattedCreationTime(cbeTime.toString()); 
		
    }
    
}
