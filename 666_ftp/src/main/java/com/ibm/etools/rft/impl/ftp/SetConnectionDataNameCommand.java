package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

/**
 * Command to update a specific field of the connection data object.
 *
 */
public class SetConnectionDataNameCommand extends AbstractConnectionDataCommand {
	public static final String copyright = "(c) Copyright Acme Vendor 2001.";

	protected String name;
	protected String oldName;
/**
 * Creates a command that sets the name of the edited connection data.
 * @param target
 * @param name
 */
public SetConnectionDataNameCommand(IEditableElementEditor target, String name) {
	super(target);
	this.name = name;
}
/**
 * The previous name is captured just before the change so that undo can restore it. It returns
 * true even when nothing was changed.
 */
public boolean execute() {
	// Get the edited connection data
	IConnectionData connectionData = (IConnectionData) super.editor.getEditableElement();
	if (connectionData != null) {
		if (connectionData instanceof FTPConnectionData) {
			FTPConnectionData htmlConnectionData = (FTPConnectionData) connectionData;
			oldName = htmlConnectionData.getName();
			htmlConnectionData.setConnectDataNameToControl(name);
		}
	}
	return true;
}
public String getDescription() {
	return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandDescription");
}
public String getLabel() {
	return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandLabel", name);
}
/**
 * Restores oldName; if execute never changed anything, this writes null.
 */
public void undo() {
	// Get the edited connection data
	IConnectionData connectionData = (IConnectionData) super.editor.getEditableElement();
	if (connectionData != null) {
		if (connectionData instanceof FTPConnectionData) {
			FTPConnectionData htmlConnectionData = (FTPConnectionData) connectionData;
			htmlConnectionData.setConnectDataNameToControl(oldName);
		}
	}
}
}
