package com.ibm.etools.jsf.internal.databind.templates.ui;

import com.ibm.etools.jsf.JsfPlugin;

import org.eclipse.core.runtime.IStatus;

/**
 * A settable status of the template edit dialogs: OK (the default), info or error, with a message.
 * The dialogs hand it to StatusDialog.updateStatus/updateButtonsEnableState, which enable the OK
 * button unless it is an error.
 */
public class JsfStatusInfo implements IStatus {

	private String message;
	private int severity;

	/** Creates an OK status with an empty message. */
	public JsfStatusInfo() {
		setOK();
	}

	/** Makes this an OK status with an empty message. */
	public void setOK() {
		message = ""; //$NON-NLS-1$
		severity = OK;
	}

	/** Makes this an error status with the given message. */
	public void setError(String errorMessage) {
		message = errorMessage != null ? errorMessage : ""; //$NON-NLS-1$
		severity = ERROR;
	}

	/** Makes this an info status with the given message. */
	public void setInfo(String infoMessage) {
		message = infoMessage != null ? infoMessage : ""; //$NON-NLS-1$
		severity = INFO;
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
		return message;
	}

	public String getPlugin() {
		return JsfPlugin.PLUGIN_ID;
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
		return (severity & severityMask) != 0;
	}
}
