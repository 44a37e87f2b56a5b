/*
 * Undoable editor command that sets the smart-file-transfer flag of the CopyConnectionData being
 * edited. execute records the current flag and pushes the new one through
 * setIsUseSmartFileTransferToControl, and undo pushes the recorded flag back. Both steps skip an
 * element that is missing or is not a CopyConnectionData.
 */
package com.ibm.etools.rft.internal.provisional.impl.copy;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * The command to set isUseSmartFileTransfer.
 */
public class SetIsUseSmartFileTransferCommand extends AbstractConnectionDataCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; 

	protected boolean isUseSmartFileTransfer;
	protected boolean oldIsUseSmartFileTransfer;

	public SetIsUseSmartFileTransferCommand(IEditableElementEditor editor, boolean curIsUseSmartFileTransfer) {
		super(editor);
		isUseSmartFileTransfer = curIsUseSmartFileTransfer;
	}
	/**
	 * Returns true even when nothing was changed.
	 */
	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if (connectData == null || !(connectData instanceof CopyConnectionData))
			return true;
		CopyConnectionData copyConnectData = (CopyConnectionData) connectData;
		oldIsUseSmartFileTransfer = copyConnectData.getIsUseSmartFileTransfer();
		copyConnectData.setIsUseSmartFileTransferToControl(isUseSmartFileTransfer);
		return true;
	}
	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandDescription");
	}
	public String getLabel() {
		// The label shows the new flag as the text true or false.
		return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandLabel", String.valueOf(isUseSmartFileTransfer));
	}
	/**
	 * The recorded flag is set only by execute and stays false until it runs.
	 */
	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if (connectData == null || !(connectData instanceof CopyConnectionData))
			return;
		CopyConnectionData copyConnectData = (CopyConnectionData) connectData;
		copyConnectData.setIsUseSmartFileTransferToControl(oldIsUseSmartFileTransfer);	
	}
}
