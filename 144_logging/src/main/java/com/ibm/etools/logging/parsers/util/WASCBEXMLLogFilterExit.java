/*
 * Reads the quoted severity and creationTime attribute values out of an XML log line.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class WASCBEXMLLogFilterExit extends AbstractFilterExit {

    public WASCBEXMLLogFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String line) {
    	// 10 is the length of severity="; a missing attribute or non-numeric value yields 0.
    	int pos = line.indexOf("severity=\"");
    	if (pos==-1)
    		return 0;
    	String sev_value = line.substring(pos+10, line.indexOf("\"", pos+10));
    	short severity = 0;
    	try {
    		severity = Short.parseShort(sev_value);
    	} catch (NumberFormatException e)
    	{}
        return severity;     	
    }

    public String parseTime(String line) {
    	int pos = line.indexOf("creationTime=\"");
    	if (pos==-1)
    		return null;
      	// 14 is the length of creationTime="; the value is returned unformatted.
      	return line.substring(pos+14, line.indexOf("\"", pos+14));		
    }
    
    
}
