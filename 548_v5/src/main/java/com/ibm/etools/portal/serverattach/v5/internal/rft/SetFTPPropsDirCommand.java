/*
 * Undoable command that sets the properties directory of a PortalFTPConnectionData through
 * setPropsDirToControl, which updates both the text field and the model.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetFTPPropsDirCommand extends AbstractConnectionDataCommand {

	String oldPropsDir;
	String propsDir;

	public SetFTPPropsDirCommand(IEditableElementEditor editor, String propsDir) {
		super(editor);
		this.propsDir = propsDir;
	}

	/**
	 * The old value is captured before the new one is applied. A non-matching element leaves
	 * everything unchanged, though the method still reports success.
	 */
	public boolean execute() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null && connectionData instanceof PortalFTPConnectionData) {
			PortalFTPConnectionData portalFTPData = (PortalFTPConnectionData) connectionData;
			oldPropsDir = portalFTPData.getPropsDir();
			portalFTPData.setPropsDirToControl(propsDir);
		}
		return true;
	}

	public String getDescription() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	/**
	 * Undo applies oldPropsDir only if the editable element is still a PortalFTPConnectionData.
	 */
	public void undo() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null && connectionData instanceof PortalFTPConnectionData) {
			((PortalFTPConnectionData) connectionData).setPropsDirToControl(oldPropsDir);
		}
	}

}
