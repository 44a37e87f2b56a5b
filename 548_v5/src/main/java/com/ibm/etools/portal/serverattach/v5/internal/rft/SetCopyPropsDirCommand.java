/*
 * Undoable command that sets the properties directory of a PortalCopyConnectionData through its
 * control, keeping the previous value for undo.
 */
package com.ibm.etools.portal.serverattach.v5.internal.rft;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetCopyPropsDirCommand extends AbstractConnectionDataCommand {

	String oldPropsDir;
	String propsDir;

	public SetCopyPropsDirCommand(IEditableElementEditor editor, String propsDir) {
		super(editor);
		this.propsDir = propsDir;
	}

	/**
	 * Records the current value before pushing the new one. It returns true even when the element
	 * is not a PortalCopyConnectionData; then nothing changes and oldPropsDir stays null.
	 */
	public boolean execute() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null && connectionData instanceof PortalCopyConnectionData) {
			PortalCopyConnectionData portalCopyData = (PortalCopyConnectionData) connectionData;
			oldPropsDir = portalCopyData.getPropsDir();
			portalCopyData.setPropsDirToControl(propsDir);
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
	 * Restores the recorded value through the control path, so no new command is queued.
	 */
	public void undo() {
		IConnectionData connectionData = (IConnectionData) editor.getEditableElement();
		if (connectionData != null && connectionData instanceof PortalCopyConnectionData) {
			((PortalCopyConnectionData) connectionData).setPropsDirToControl(oldPropsDir);
		}
	}

}
