package com.ibm.etools.ctc.resources;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** A failure while reading, generating or saving a service resource (flow, dialog, definition file). */
public class ServiceResourceException extends Exception {
	private static final long serialVersionUID = 1L;

	public ServiceResourceException(String message) {
		super(message);
	}

	public ServiceResourceException(String message, Throwable cause) {
		super(message, cause);
	}

	/** An error status carrying this exception's message and cause. */
	public IStatus getStatus() {
		return new Status(IStatus.ERROR, "com.ibm.etools.ctc.resources", 0, String.valueOf(getMessage()), getCause());
	}
}
