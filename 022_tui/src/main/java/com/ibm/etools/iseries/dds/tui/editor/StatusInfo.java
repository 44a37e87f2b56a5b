package com.ibm.etools.iseries.dds.tui.editor;

import org.eclipse.core.runtime.IStatus;

/**
 * A changeable status of the designer editor (OK until a message is set), shown by the error page.
 */
public class StatusInfo implements IStatus {

	protected int _iSeverity = OK;
	protected String _strMessage = null;

	/** Makes this an information status with the message. */
	public void setInfo(String strMessage) {
		_iSeverity = INFO;
		_strMessage = strMessage;
	}

	public IStatus[] getChildren() {
		return new IStatus[0];
	}

	public int getCode() {
		return _iSeverity;
	}

	public Throwable getException() {
		return null;
	}

	public String getMessage() {
		return _strMessage == null ? "" : _strMessage; //$NON-NLS-1$
	}

	public String getPlugin() {
		return DdsTuiPlugin.PLUGIN_ID;
	}

	public int getSeverity() {
		return _iSeverity;
	}

	public boolean isMultiStatus() {
		return false;
	}

	public boolean isOK() {
		return _iSeverity == OK;
	}

	public boolean matches(int iSeverityMask) {
		return (_iSeverity & iSeverityMask) != 0;
	}
}
