package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

/**
 * An event that carries the object an action was performed upon.
 */

public class ReportResourceDeltaEvent {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";
	
    /**
     * Kept as given; may be null, and receiver() returns it as is.
     */
    protected Object actedUpon;
    
    /**
     * Creates an event for the specified object.
     * @param      actedUpon   the object upon which an action was acted upon.
     */
    public ReportResourceDeltaEvent(Object actedUpon) {
        this.actedUpon = actedUpon;
    }
    
    /**
     * Returns the object to which the action occurred.
     *
     * @return  the object to which the action occurred.
     */
    public Object receiver() {
        return actedUpon;
    }

}
