/*
 * Asks the user to choose a global element and builds the command that creates a message from it
 * in the root message collection. createDialog opens the selection dialog over that collection.
 * When the dialog closes with code 0, the chosen element is handed to an MXSDAddCommandProvider,
 * which builds the command. Any other result makes createDialog return null.
 */
package com.ibm.etools.msg.editor.commands.mxsd;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.AddMRMessageFromGlobalElementDialog;
import com.ibm.etools.msg.editor.commands.DialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDAddCommandProvider;

import org.eclipse.emf.common.command.Command;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * AddMsgFromElementCommand command, given a MXSDDomainModel, will run the the associated dialog
 * AddMRMessageFromGlobalElementDialog and return a MRMessage command
 * 
 */
public class AddMsgFromElementCommand extends DialogCommand {

  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
	/**
	 * The same object as the base class's domain model, kept with its MXSD type so
	 * getRootMsgCollection can be called on it.
	 */
	private MXSDDomainModel fMXSDDomainModel;

	public AddMsgFromElementCommand(MXSDDomainModel domainModel) {
		super(domainModel);
		fMXSDDomainModel = domainModel;
		setLabel(MSGEditorPlugin.getMSGString("Messages.Action.AddMRMessageFromGlobalElement"));
	}

	/**
	 * Create the dialog
	 */
	public Command createDialog() {
		AddMRMessageFromGlobalElementDialog dialog = new AddMRMessageFromGlobalElementDialog(WorkbenchUtil.getActiveWorkbenchShell(), getDomainModel(), fMXSDDomainModel.getRootMsgCollection());
		dialog.create();
		// Return code 0 is taken as confirmation; cancelling or closing the dialog returns null
		// instead of a command.
		if (dialog.open() == 0) {
			XSDElementDeclaration xsdElement = dialog.getSelectedElement();
			MXSDAddCommandProvider factory = new MXSDAddCommandProvider(fMXSDDomainModel);
			// The same root message collection that filled the dialog is passed again, together
			// with the selected element.
			return factory.createMRMessageFromGlobalElementCommand(fMXSDDomainModel.getRootMsgCollection(), xsdElement);
		}
		return null;
	}
}
