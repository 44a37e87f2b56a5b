/*
 * Holds one changeable severity and message behind IStatus: each set method replaces both fields
 * together, and every query reads the same severity field. It has no children, exception or
 * multi-status, and getCode returns the severity itself.
 */
package com.ibm.etools.tpm.framework.ui.utilities;

import org.eclipse.core.runtime.IStatus;

/**
 * A changeable status of a wizard or dialog page: OK (no message) until set to a warning, an error
 * or an information message.
 */
public class StatusInfo implements IStatus {

	private String message;
	private int severity;

	/** An OK status. */
	public StatusInfo() {
		this(OK, null);
	}

	public StatusInfo(int severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public void setOK() {
		severity = OK;
		message = null;
	}

	public void setError(String errorMessage) {
		severity = ERROR;
		message = errorMessage;
	}

	public void setWarning(String warningMessage) {
		severity = WARNING;
		message = warningMessage;
	}

	public void setInfo(String infoMessage) {
		severity = INFO;
		message = infoMessage;
	}

	public boolean isError() {
		return severity == ERROR;
	}

	public boolean isWarning() {
		return severity == WARNING;
	}

	public boolean isInfo() {
		return severity == INFO;
	}

	public IStatus[] getChildren() {
		return new IStatus[0];
	}

	public int getCode() {
		return severity;
	}

	public Throwable getException() {
		return null;
	}

	public String getMessage() {
		// A null message, as setOK and the no-argument constructor leave it, reads as an empty
		// string.
		return message == null ? "" : message; //$NON-NLS-1$
	}

	public String getPlugin() {
		return "com.ibm.etools.tpm.framework.ui"; //$NON-NLS-1$
	}

	public int getSeverity() {
		return severity;
	}

	public boolean isMultiStatus() {
		return false;
	}

	public boolean isOK() {
		return severity == OK;
	}

	public boolean matches(int severityMask) {
		// IStatus severities are bit flags, so a WARNING status matches WARNING | ERROR but not
		// ERROR alone; OK, being zero, matches no mask.
		return (severity & severityMask) != 0;
	}

	public String toString() {
		return "StatusInfo " + severity + ": " + getMessage(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
