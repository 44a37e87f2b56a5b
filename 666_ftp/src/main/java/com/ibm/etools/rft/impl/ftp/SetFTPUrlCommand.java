package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

/**
 * Command to update a specific field of the connection data object.
 *
 */
public class SetFTPUrlCommand extends AbstractConnectionDataCommand {
	public static final String copyright = "(c) Copyright Acme Vendor 2001.";

	protected String url;
	protected String oldUrl;
/**
 * Creates a command that sets the URL of the edited connection data.
 * @param target
 * @param url
 */
public SetFTPUrlCommand(IEditableElementEditor target, String url) {
	super(target);
	this.url = url;
}
/**
 * The previous URL is captured just before the change so that undo can restore it. It returns true
 * even when nothing was changed.
 */
public boolean execute() {
	// Get the edited connection data
	IConnectionData connectionData = (IConnectionData) super.editor.getEditableElement();
	if (connectionData != null) {
		if (connectionData instanceof FTPConnectionData) {
			FTPConnectionData htmlConnectionData = (FTPConnectionData) connectionData;
			oldUrl = htmlConnectionData.getUrl();
			htmlConnectionData.setUrlToControl(url);
		}
	}
	return true;
}
public String getDescription() {
	return RemoteFileTransferPlugin.getResourceStr("L-SetFTPUrlCommandDescription");
}
public String getLabel() {
	return RemoteFileTransferPlugin.getResourceStr("L-SetFTPUrlCommandLabel", url);
}
/**
 * Restores oldUrl; if execute never changed anything, this writes null.
 */
public void undo() {
	// Get the edited connection data
	IConnectionData connectionData = (IConnectionData) super.editor.getEditableElement();
	if (connectionData != null) {
		if (connectionData instanceof FTPConnectionData) {
			FTPConnectionData htmlConnectionData = (FTPConnectionData) connectionData;
			htmlConnectionData.setUrlToControl(oldUrl);
		}
	}
}
}
