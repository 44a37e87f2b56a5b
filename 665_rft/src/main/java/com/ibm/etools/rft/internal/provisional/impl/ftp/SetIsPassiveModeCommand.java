package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * This is a command that sets whether the control connection in FTP connection data should be set in passive mode.
 */
public class SetIsPassiveModeCommand extends AbstractConnectionDataCommand {
	/**
	 * Holds generic copyright statement.
	 */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001.";

	protected boolean isPassiveMode;
	protected boolean oldIsPassiveMode;

	/**
	 * Sets up the command to have the given ConnectionData change its passive mode to the new passive mode.
	 */
	public SetIsPassiveModeCommand(IEditableElementEditor editor, boolean curIsPassiveMode) {
		super(editor);
		isPassiveMode = curIsPassiveMode;
	}

	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// Anything that is not FTP connection data, including null, is left untouched, yet execute
		// still reports success.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			// The old value is read before the new one is applied, so undo can put it back.
			oldIsPassiveMode = ftpConnectData.getIsPassiveMode();
			ftpConnectData.setIsPassiveModeToControl(isPassiveMode);
		}
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsPassiveModeCommandDescription");
	}

	public String getLabel() {
		// The label shows the new setting as the text "true" or "false".
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsPassiveModeCommandLabel", String.valueOf(isPassiveMode));
	}

	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// The element is fetched from the editor again rather than kept from execute. If execute
		// changed nothing, this writes back the field's default of false.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			ftpConnectData.setIsPassiveModeToControl(oldIsPassiveMode);
		}
	}

}
