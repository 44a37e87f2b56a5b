/*
 * Carries a validation result flag and an optional message, both fixed at construction, to
 * property change listeners.
 */
package com.ibm.etools.rft.event.internal;

public class RFTValidationEvent extends PropertyChangeEvent {

	private String message = null;
	private boolean rc; 
	
	public RFTValidationEvent(boolean pRc, String msg) {
		rc = pRc;
		message = msg;
	}
	
	public String getMessage() {
		return message;
	}
	
	public boolean getRc() {
		return rc;
	}
}
