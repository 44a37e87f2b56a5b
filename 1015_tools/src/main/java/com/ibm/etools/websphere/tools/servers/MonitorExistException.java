/*
 * Checked ModelException subtype carrying an optional message. It adds no state, and both
 * constructors forward to ModelException.
 */
package com.ibm.etools.websphere.tools.servers;

public class MonitorExistException extends ModelException {
    public MonitorExistException() {
        super();
    }

    /**
     * @param msg java.lang.String
     */
    public MonitorExistException(String msg) {
        super(msg);
    }

    public static final String copyright = "(c) Copyright IBM Corporation 2001.";
}
