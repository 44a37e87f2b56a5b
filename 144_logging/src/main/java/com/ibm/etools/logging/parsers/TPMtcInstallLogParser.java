/*
 * Parses logs with the inherited parser logic, changing only the reported name, the component
 * label and the one accepted date format.
 */
package com.ibm.etools.logging.parsers;

public class TPMtcInstallLogParser extends ITNMTELogParser {

    public String getName() {
        return "IBM Tivoli Provisioning Manager (TPM) Installation Log";
    }

    public TPMtcInstallLogParser() {
        super();
        component = "IBM Tivoli Provisioning Manager (TPM)";
    }

    public String[] getDefaultDateFormats() {
        // A new array is built on each call, so a caller that edits it cannot change later
        // results.
        final String[] formats = { "yyyy-MM-dd HH:mm:ss,SSS" };
        return formats;
    }


}
