/*
 * Undoable editor command that changes the target directory of the CopyConnectionData being
 * edited. execute records the current directory and pushes the new one through
 * setTargetDirToControl, and undo pushes the recorded directory back. Both steps skip an element
 * that is missing or is not a CopyConnectionData.
 */
package com.ibm.etools.rft.internal.provisional.impl.copy;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * The command to set target dir.
 */
public class SetTargetDirCommand extends AbstractConnectionDataCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; 

	protected String targetDir;
	protected String oldTargetDir;

	public SetTargetDirCommand(IEditableElementEditor editor, String curTargetDir) {
		super(editor);
		targetDir = curTargetDir;
	}
	/**
	 * Returns true even when the element is skipped.
	 */
	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if (connectData == null || !(connectData instanceof CopyConnectionData))
			return true;
		CopyConnectionData copyConnectData = (CopyConnectionData) connectData;
		oldTargetDir = copyConnectData.getTargetDir();
		copyConnectData.setTargetDirToControl(targetDir);
		return true;
	}
	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandDescription");
	}
	public String getLabel() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandLabel", targetDir);
	}
	/**
	 * oldTargetDir is filled only by execute, so undo must follow it.
	 */
	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		if (connectData == null || !(connectData instanceof CopyConnectionData))
			return;
		CopyConnectionData copyConnectData = (CopyConnectionData) connectData;
		copyConnectData.setTargetDirToControl(oldTargetDir);	
	}
}
