package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * This is a command that sets whether the control connection in FTP connection data should be set to use smart file transfer.
 */
public class SetIsUseSmartFileTransferCommand extends AbstractConnectionDataCommand {
	/**
	 * Holds generic copyright statement.
	 */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001.";

	protected boolean isUseSmartFileTransfer;
	protected boolean oldIsUseSmartFileTransfer;

	/**
	 * Sets up the command to have the given ConnectionData change its use smart file transfer to the new use smart file transfer.
	 */
	public SetIsUseSmartFileTransferCommand(IEditableElementEditor editor, boolean curIsUseSmartFileTransfer) {
		super(editor);
		isUseSmartFileTransfer = curIsUseSmartFileTransfer;
	}

	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// When the editable element is null or not FTP connection data, nothing is modified, but
		// the command still returns true.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			// The value is captured before the setter runs so that undo has the prior setting.
			// Reordering these lines would make undo reapply the new value.
			oldIsUseSmartFileTransfer = ftpConnectData.getIsUseSmartFileTransfer();
			ftpConnectData.setIsUseSmartFileTransferToControl(isUseSmartFileTransfer);
		}
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandDescription");
	}

	public String getLabel() {
		// The boolean becomes "true" or "false" as the label's substitution text.
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandLabel", String.valueOf(isUseSmartFileTransfer));
	}

	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// The element is obtained from the editor again. If execute did not record a value, the
		// boolean default false is restored.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			ftpConnectData.setIsUseSmartFileTransferToControl(oldIsUseSmartFileTransfer);
		}
	}
}
