package com.ibm.etools.rft.internal.provisional.impl.ftp;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.AbstractConnectionDataCommand;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

/**
 * This is a command that sets the target directory in FTP connection data.
 */
public class SetTargetDirCommand extends AbstractConnectionDataCommand {
	/**
	 * Holds generic copyright statement.
	 */
	public static final String copyright =
		"(c) Copyright Example Vendor 2001.";

	protected String targetDir;
	protected String oldTargetDir;

	/**
	 * Sets up the command to have the given ConnectionData change its target directory to the new target directory.
	 */
	public SetTargetDirCommand(IEditableElementEditor editor, String curTargetDir) {
		super(editor);
		targetDir = curTargetDir;
	}

	public boolean execute() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// Elements that are null or not FTP connection data are ignored, and true is returned
		// regardless.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData copyConnectData = (FTPConnectionData) connectData;
			// The current directory is recorded before it is overwritten, which is what undo
			// relies on. This value may be null.
			oldTargetDir = copyConnectData.getTargetDir();
			copyConnectData.setTargetDirToControl(targetDir);
		}
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandDescription");
	}

	public String getLabel() {
		// The new directory string is substituted into the label as given, even when it is null.
		return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandLabel", targetDir);
	}

	public void undo() {
		IConnectionData connectData = (IConnectionData) editor.getEditableElement();
		// If execute saved nothing, oldTargetDir is still null and null is what gets passed to the
		// setter.
		if (connectData != null && connectData instanceof FTPConnectionData) {
			FTPConnectionData ftpConnectData = (FTPConnectionData) connectData;
			ftpConnectData.setTargetDirToControl(oldTargetDir);
		}
	}
}
