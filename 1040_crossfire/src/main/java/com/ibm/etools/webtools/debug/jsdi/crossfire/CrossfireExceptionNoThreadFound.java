/*
 * Signals that no JSDI thread exists for a Crossfire context id, keeping that id for the message
 * and for callers.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

public class CrossfireExceptionNoThreadFound extends Exception {

	private String contextId;
	private static final long serialVersionUID = 1L;

	public CrossfireExceptionNoThreadFound(String contextId) {
		super();
		this.contextId = contextId;
	}
	
	public String toString() {
		return "Crossfire has no jsdi Thread for context id " + this.contextId;
	}
	
	public String contextId() {
		return contextId;
	}
}
