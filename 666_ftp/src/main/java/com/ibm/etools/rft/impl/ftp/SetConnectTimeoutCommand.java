package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

/**
 * Command to update a specific field of the connection data object.
 *
 */
public class SetConnectTimeoutCommand extends AbstractConnectionDataCommand {
	public static final String copyright = "(c) Copyright Acme Vendor 2001.";

	protected int connectTimeout;
	protected int oldConnectTimeout;
/**
 * Creates a command that sets the connect timeout of the edited connection data.
 * @param target
 * @param connectTimeout
 */
public SetConnectTimeoutCommand(IEditableElementEditor target, int connectTimeout) {
	super(target);
	this.connectTimeout = connectTimeout;
}
/**
 * The old value is recorded only when the target is FTP data. It returns true even when nothing
 * was changed.
 */
public boolean execute() {
	// Get the edited connection data
	IConnectionData connectionData = (IConnectionData) super.editor.getEditableElement();
	if (connectionData != null) {
		if (connectionData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectionData = (FTPConnectionData) connectionData;
			oldConnectTimeout = ftpConnectionData.getConnectTimeout();
			ftpConnectionData.setConnectTimeoutToControl(connectTimeout);
		}
	}
	return true;
}
public String getDescription() {
	return RemoteFileTransferPlugin.getResourceStr("L-SetConnectTimeoutNameCommandDescription");
}
public String getLabel() {
	return RemoteFileTransferPlugin.getResourceStr("L-SetConnectTimeoutNameCommandLabel", String.valueOf(connectTimeout));
}
/**
 * Restores the value captured by execute; if execute did nothing, this writes the default 0.
 */
public void undo() {
	// Get the edited connection data
	IConnectionData connectionData = (IConnectionData) super.editor.getEditableElement();
	if (connectionData != null) {
		if (connectionData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectionData = (FTPConnectionData) connectionData;
			ftpConnectionData.setConnectTimeoutToControl(oldConnectTimeout);
		}
	}
}
}
