// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves: a
// status with an id, a message, a severity and an optional exception.
package com.ibm.env.common;

public class SimpleStatus implements Status {
	private final String id;
	private final String message;
	private final int severity;
	private final Throwable exception;

	/** An OK status without message. */
	public SimpleStatus(String id) {
		this(id, "", OK, null); //$NON-NLS-1$
	}

	public SimpleStatus(String id, String message, int severity) {
		this(id, message, severity, null);
	}

	public SimpleStatus(String id, String message, int severity, Throwable exception) {
		this.id = id;
		this.message = message;
		this.severity = severity;
		this.exception = exception;
	}

	public String getId() {
		return id;
	}

	public int getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getException() {
		return exception;
	}

	public String toString() {
		return "Status " + severity + ": " + message; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
