/*
 * Changes the target directory of a copy connection as an undoable command. Execute acts only for
 * a CopyConnectionData held by the editor: it remembers getTargetDir, then calls
 * setTargetDirToControl with the new path. Undo passes the remembered path to that same setter.
 */
package com.ibm.etools.rft.impl.copy;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetTargetDirCommand extends AbstractConnectionDataCommand {
	
	/** Copyright notice */
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	
	/**
	 * Directory applied by execute and shown in the label through its resource string.
	 */
	protected String targetDir;
	protected String oldTargetDir;

	/**
	 * Constructor
	 */
	public SetTargetDirCommand(IEditableElementEditor editor, String targetDir) {
		super(editor);
		this.targetDir = targetDir;	
	}
	
	public boolean execute() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null) {
			if (connectionData instanceof CopyConnectionData) {
				CopyConnectionData copyConnectionData = (CopyConnectionData) connectionData;
				// Must be read before the setter runs, or undo would restore the new value.
				oldTargetDir = copyConnectionData.getTargetDir();
				copyConnectionData.setTargetDirToControl(targetDir);
			}
		}
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandDescription");
	}

	public String getLabel() {
		// The label resource is formatted with the new directory as its argument.
		return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandLabel", targetDir);
	}

	public void undo() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null) {
			if (connectionData instanceof CopyConnectionData) {
				CopyConnectionData copyConnectionData = (CopyConnectionData) connectionData;
				copyConnectionData.setTargetDirToControl(oldTargetDir);
			}
		}
	}

}
