package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class WASMQFDCFilterExit extends AbstractFilterExit {

    public WASMQFDCFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String line) {
    	// value after @@@@ indicates severity
        return Short.parseShort(line.substring(line.indexOf("@@@@")+4).trim());
    }

    public String parseTime(String line) {
    	// get substring from beginning to 1st @@@@ and change format
    	// Logging time value format: E 11/11/02 - 09:19:54:369 GMT 1 
        String creationTime = line.substring(0,line.indexOf("@@@@")).trim();
        return getFormattedCreationTime(creationTime);
    }
    
    
}
