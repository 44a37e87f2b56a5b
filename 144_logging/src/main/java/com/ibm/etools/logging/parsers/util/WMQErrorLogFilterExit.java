/*
 * Splits a line at its first '@': the number before it is the severity and everything after it is
 * the creation time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class WMQErrorLogFilterExit extends AbstractFilterExit {

    public WMQErrorLogFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String line) {
        short severity = 10;
        String sev_value;
    	
        // severity precedes the first @
        sev_value = line.substring(0,line.indexOf("@"));   
        try {
        // A non-numeric prefix keeps the default 10; a line with no '@' throws from substring(0,
        // -1) above.
        severity = Short.parseShort(sev_value.trim());
        } catch (NumberFormatException e)
        {}
        return severity;
    }

    public String parseTime(String line) {
        // Returned unformatted; with no '@' the index is -1 + 1 = 0, so the whole line comes back.
        String creationTime = line.substring(line.indexOf("@") + 1);
        return creationTime.toString();
    }
    
    
}
