package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TADDMLocalAnchorLogFilterExit
    extends AbstractFilterExit {
    /**
     * @throws InstantiationException
     */
    public TADDMLocalAnchorLogFilterExit() throws InstantiationException {
        super();
    }
    public short parseSeverity(String record) {
        short sever = 10;
        // Tue Jun 30 11:44:27 2009,424  INFO  [org.eclipse.osgi: 0000029e] - [Retry Thread: 2]  [SharedBCM_3 Thread] [AutomationRequestProcessor.process()] K8580: SharedBCM_3 is processing request from keystone com.collation.Collation, 3 in queue, keystone created at Tue Jun 30 11:44:28 2009 
        if (record.length() > 0) {
            
            
            // skip the message coordinates
            int clsIndex = record.indexOf("]  ");
            // Skips to the text after the first "]  " so that bracketed coordinates before it are
            // not scanned for level words.
            if(clsIndex > 0) {
                record = record.substring(clsIndex+3);
            }
            
            try {
                // Checked in order INFO/DEBUG, then WARN, then ERROR, so a line with both INFO and
                // ERROR counts as 10.
                if ((record.indexOf("INFO ") > -1) 
                ||  (record.indexOf("DEBUG ") > -1)) {
                    sever = 10;
                } else if (record.indexOf("WARN ") > -1) {
                    sever = 30;
                } else if (record.indexOf("ERROR ") > -1) {
                    sever = 50;
                }
            } catch (Exception e) {
                // Use low severity as default severity
            }
        }
        return sever;
    }
    public String parseTime(String record) {
        String cbeTime = null;
        if (record.length() > 0) {
            // Same cut as the error log: up to the comma and 3 digits. An empty record passes null
            // on.
            cbeTime = record.substring(0,
                    record.indexOf(",") + 4).trim();
        }
        return getFormattedCreationTime(cbeTime);
    }
}
