/*
 * Undoable editor command that renames the FTPConnectionData being edited. execute saves the
 * current name in oldName, then applies the new one with setConnectDataNameToControl. undo
 * restores oldName the same way, so it depends on execute running first. An element that is null
 * or not FTPConnectionData is skipped, and execute still reports true.
 */
package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

public class SetConnectionDataNameCommand extends AbstractConnectionDataCommand {

	public static final String copyright = "(c) Copyright Acme Software 2001."; //$NON-NLS-1$	
	protected String name;
	/**
	 * Null until execute records the previous name.
	 */
	protected String oldName;
	
	public SetConnectionDataNameCommand(IEditableElementEditor editor, String name) {
		super(editor);
		this.name = name;
	}
	public boolean execute() {

		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				oldName = ftpConnectData.getName();
		
				ftpConnectData.setConnectDataNameToControl(name);
			}
		}
		return true;
	}
	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandDescription"); //$NON-NLS-1$
	}
	public String getLabel() {
		// The new name is substituted into the label resource.
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandLabel", name); //$NON-NLS-1$
	}
	public void undo() {

		IConnectionData connectData = (IConnectionData) (editor.getEditableElement());
		if (connectData != null) {
			if (connectData instanceof FTPConnectionData) {
				FTPConnectionData ftpConnectData = (FTPConnectionData ) connectData;
				ftpConnectData.setConnectDataNameToControl(oldName);
			}
		}
	}

}
