package com.ibm.etools.ctc.resources;

/** A failure while reading, generating or saving a service resource (flow, dialog, definition file). */
public class ServiceResourceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceResourceException(String message) {
		super(message);
	}

	public ServiceResourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
