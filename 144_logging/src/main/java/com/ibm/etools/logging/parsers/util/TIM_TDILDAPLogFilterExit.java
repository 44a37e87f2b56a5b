/*
 * Reads TDI LDAP records in which the creation time comes before "@", followed by date-time,
 * class-method and severity words; severity is mapped to 10, 30 or 50, and the time is formatted
 * by the superclass.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TIM_TDILDAPLogFilterExit extends AbstractFilterExit {
    /**
     * @throws InstantiationException
     */
    public TIM_TDILDAPLogFilterExit() throws InstantiationException {
        super();
    }
    public short parseSeverity(String record) {
        String severString = "";
        int index = record.indexOf("@");
        // With no "@", indexOf gives -1 and the whole record is walked.
        record = record.substring(index + 1);
        // Date Time
        index = record.indexOf(" ");
        record = record.substring(index + 1).trim();
        // class method
        index = record.indexOf(" ");
        record = record.substring(index + 1).trim();
        // Severity
        index = record.indexOf(" ");
        // If no space follows the severity word, severString stays "" and the result is 10.
        if (index > 0) {
            severString = record.substring(0, index).trim();
        }
        // ERROR, WARN, INFO, or DEBUG
        if (severString.startsWith("DEBUG"))
            return 10;
        if (severString.startsWith("INFO"))
            return 10;
        if (severString.startsWith("WARN"))
            return 30;
        if (severString.startsWith("ERROR"))
            return 50;
        return 10;
        
    }
    public String parseTime(String record) {
        String creationTime = null;
        // A missing "@" makes substring(0, -1) throw, and the catch formats an empty string.
        int dateIndex = record.indexOf("@");
        try {
            creationTime = getFormattedCreationTime(record.substring(0,
                    dateIndex).trim());
        } catch (Exception e) {
        	return getFormattedCreationTime("");
        }
        return creationTime;
    }
}
