/*
 * Records a new connection name as an undoable editor command. Execute reads the element the
 * editor currently holds and acts only when it is a CopyConnectionData: it saves the present name,
 * then pushes the new one with setConnectDataNameToControl. Undo pushes the saved name back
 * through the same setter.
 */
package com.ibm.etools.rft.impl.copy;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetConnectionDataNameCommand extends AbstractConnectionDataCommand {
	
	/** Copyright notice */
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	
	/**
	 * Name applied by execute; it is also passed as the argument of the label string.
	 */
	protected String name;
	protected String oldName;

	/**
	 * Constructor
	 */
	public SetConnectionDataNameCommand(IEditableElementEditor editor, String name) {
		super(editor);
		this.name = name;	
	}
	
	public boolean execute() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null) {
			if (connectionData instanceof CopyConnectionData) {
				CopyConnectionData copyConnectionData = (CopyConnectionData) connectionData;
				// Captured before the change so undo can restore it; other element types leave it
				// unset.
				oldName = copyConnectionData.getName();
				copyConnectionData.setConnectDataNameToControl(name);
			}
		}
		// Returns true whatever the element was, including null.
		return true;
	}

	public String getDescription() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandDescription");
	}

	public String getLabel() {
		return RemoteFileTransferPlugin.getResourceStr("L-SetConnectionDataNameCommandLabel", name);
	}

	public void undo() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null) {
			if (connectionData instanceof CopyConnectionData) {
				CopyConnectionData copyConnectionData = (CopyConnectionData) connectionData;
				copyConnectionData.setConnectDataNameToControl(oldName);
			}
		}
	}

}
