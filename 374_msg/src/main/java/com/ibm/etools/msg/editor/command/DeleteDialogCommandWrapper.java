package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.DeleteDependencyListDialog;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.RemoveDependencies;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import org.eclipse.xsd.XSDConcreteComponent;

import java.util.List;

import org.eclipse.jface.window.Window;

/**
 * This is a command which combines the deletion of a single object with the deletion of all the
 * other objects which need to be removed as well. If more than one object is on the list of what is to be
 * removed, this Command opens a DeleteDependencyListDialog window prior to doing the
 * actual removal.
 */
public class DeleteDialogCommandWrapper extends DialogCommandWrapper {
	// The object which is being deleted
	protected XSDConcreteComponent fDeletedObj;

	/**
	 * Construct a DeleteDialogCommandWrapper. This handler will present the user with a dialog to
	 * confirm the dependents list to be deleted if the list holds more than one object.
	 * 
	 * @param domain
	 *            the domain which set up this handler
	 * @param deletedObj
	 *            the object which is being deleted
	 */
	public DeleteDialogCommandWrapper(DomainModel domain, XSDConcreteComponent deletedObj) {
		super(domain);
		fDeletedObj = deletedObj;
	}

	/**
	 * Returns null when the user cancels the dialog. The execute method in DialogCommandWrapper
	 * treats null as "do nothing".
	 */
	public Command createDialog() {
		RemoveDependencies dependencyHelper = new RemoveDependencies(getDomainModel(), fDeletedObj.getSchema(), fDeletedObj);
		List dependsList = dependencyHelper.getCompleteRemoveDependsList();
		// A list of size one holds only the deleted object itself, so no confirmation is needed.
		if (dependsList.size() > 1) {
			String title = MSGEditorPlugin.getMSGString("Messages.Dialog.Delete.Title"); //$NON-NLS-1$
			Window dlg = new DeleteDependencyListDialog(WorkbenchUtil.getActiveWorkbenchShell(), title, getDomainModel(), fDeletedObj.getSchema(), dependsList);
			// The dialog is created before open so its contents exist before it is shown.
			dlg.create();
			if (dlg.open() == Window.OK) {
				return dependencyHelper.getDeleteCommand();
			}
			return null;
		} else {
			return dependencyHelper.getDeleteCommand();
		}
	}
}
