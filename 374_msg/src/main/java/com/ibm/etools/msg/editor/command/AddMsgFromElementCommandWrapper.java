/*
 * Opens a dialog over the active workbench shell for choosing a global XSD element and, when the
 * user confirms, turns that choice into a command that adds an MR message to the message
 * collection held since construction. The dialog and the factory both receive that same
 * collection.
 */
package com.ibm.etools.msg.editor.command;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.msg.editor.actions.dialogs.AddMRMessageFromGlobalElementDialog;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import org.eclipse.xsd.XSDElementDeclaration;

import org.eclipse.jface.window.Window;

public class AddMsgFromElementCommandWrapper extends DialogCommandWrapper {
	private MRMsgCollection fMRMsgCollection;

	public AddMsgFromElementCommandWrapper(DomainModel domainModel, MRMsgCollection mrmsgcolleciton,String label) {
		super(domainModel,label);
		fMRMsgCollection = mrmsgcolleciton;
	}

	public Command createDialog() {
		AddMRMessageFromGlobalElementDialog dialog = new AddMRMessageFromGlobalElementDialog(WorkbenchUtil.getActiveWorkbenchShell(),getDomainModel(),fMRMsgCollection);
		dialog.create();
		int result = dialog.open();
		XSDElementDeclaration element = null;
		AddMRMessageCommand command = null;
		if (result == Window.OK) {
			element = dialog.getSelectedElement();
			AddCommandFactory factory= new AddCommandFactory(getDomainModel());
			command= factory.createMRMessageFromGlobalElementCommand(fMRMsgCollection,element);
			return command.getCommand();
		}
		// Cancelling or any other non-OK close returns null, so callers must treat a null command
		// as nothing to run.
		return null;
	}

}
