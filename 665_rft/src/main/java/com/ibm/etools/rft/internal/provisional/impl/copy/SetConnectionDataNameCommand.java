/*
 * Undoable editor command that renames the CopyConnectionData being edited. execute records the
 * current name and pushes the new one through setConnectDataNameToControl, and undo pushes the
 * recorded name back. Both steps do nothing when the editor's element is missing or is not a
 * CopyConnectionData.
 */
package com.ibm.etools.rft.internal.provisional.impl.copy;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * The command to set name of connection data.
 */
public class SetConnectionDataNameCommand extends AbstractConnectionDataCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; 

	protected String name;
	protected String oldName;

	public SetConnectionDataNameCommand(IEditableElementEditor editor, String curName) {
		super(editor);
		name = curName;
	}
	/**
	 * Reports success even when the element is skipped, so the command is never refused.
	 */
	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if (connectData == null || !(connectData instanceof CopyConnectionData))
			return true;
		CopyConnectionData copyConnectData = (CopyConnectionData) connectData;
		oldName = copyConnectData.getName();
		copyConnectData.setConnectDataNameToControl(name);
		return true;
	}
	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandDescription");
	}
	public String getLabel() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandLabel", name);
	}
	/**
	 * oldName is filled only by execute, so undo must come after it.
	 */
	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if (connectData == null || !(connectData instanceof CopyConnectionData))
			return;
		CopyConnectionData copyConnectData = (CopyConnectionData) connectData;
		copyConnectData.setConnectDataNameToControl(oldName);	
	}
}
