/*
 * Takes severity from the last character of the first word starting at "FMC", and converts the
 * first 20 characters of the line from a month/day/year 12-hour stamp into a CBE-style timestamp.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.util.Date;

import org.eclipse.hyades.logging.adapter.util.AbstractXPATHFilterExit;

public class WebSphereMQSysLogFilterExit extends AbstractXPATHFilterExit {
    /**
     * Static formatters are shared by every instance of this exit.
     */
    static private SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy hh:mm:ss a");
    static private SimpleDateFormat cbeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
    
    public WebSphereMQSysLogFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String line) {
        short severity = 10;
    	int index = line.indexOf("FMC");
    	line = line.substring(index);
    	int indexOfSpace = line.indexOf(" ");
    	String severityStr = line.substring(0, indexOfSpace);
    	// E.g. "FMC12345E text" ends its word in 'E', giving 50; other letters keep the default
    	// 10.
    	char severity_ch = line.charAt(severityStr.length() - 1);
    	//Note: other codes are treated as information.
    	if (severity_ch == 'I')
    		severity = 10;
    	else if (severity_ch == 'W')
    		severity = 30;
    	else if (severity_ch == 'E')
    		severity = 50;    	
        return severity;
    }

    public String parseTime(String line) {
    	String creationTime = null;
    	try {
	    	creationTime = line.substring(0, 20);
	    	Date date = dateFormat.parse(creationTime);
	    	StringBuffer cbeCreationDate = new StringBuffer(cbeDateFormat.format(date));
	    	// cbeDateFormat yields 26 characters of date and time followed by a +hhmm zone, so
	    	// inserting at 29 turns +hhmm into +hh:mm.
	    	cbeCreationDate.insert(29, ":");
	    	creationTime = cbeCreationDate.toString();
    	} catch (Exception e) {
    		// Any short line or unparseable date yields null.
    		return null;
    	}
		if (creationTime != null)
			return creationTime.toString();
		else
			return null;
    }
    
    
}
