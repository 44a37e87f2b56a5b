// Stand-in: the mapping engine's edit part com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.editpart;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;

/**
 * Stand-in for the mapping engine's edit part of a user-defined element box. When the element is used by more than one
 * node, a change asks the user how far it goes: the answer is 0 (all nodes using the element), 1 (cancel) or 2 (this
 * node only). The engine's own pop-up texts are not available: the stand-in asks in a plain question dialog headed by
 * the new name or type, with the workbench's button labels.
 */
public abstract class UserDefinedEditPart extends MappingIOEditPart {

	/** Asks how far a rename to the new name goes: 0 all nodes, 1 cancel, 2 this node only. */
	public int showMultipleNodesNameChangePopup(String newName) {
		return ask(newName);
	}

	/** Asks how far a change to the named type goes: 0 all nodes, 1 cancel, 2 this node only. */
	public int showMultipleNodesTypeChangePopup(String typeName) {
		return ask(typeName);
	}

	/** Tells the user that all nodes using the element now show the named element of the named type. */
	public void showMultipleWarningMessagePopup(String elementName, String typeName) {
		new MessageDialog(getShell(), elementName, null, typeName, MessageDialog.WARNING,
				new String[] { IDialogConstants.OK_LABEL }, 0).open();
	}

	private int ask(String name) {
		MessageDialog dialog = new MessageDialog(getShell(), name, null, name, MessageDialog.QUESTION, new String[] {
				IDialogConstants.YES_TO_ALL_LABEL, IDialogConstants.CANCEL_LABEL, IDialogConstants.YES_LABEL }, 0);
		int answer = dialog.open();
		// Closing the dialog cancels.
		return answer < 0 ? 1 : answer;
	}

	private Shell getShell() {
		return getViewer().getControl().getShell();
	}
}
