/*
 * Builds the command that deletes an XSD component together with the objects that depend on it.
 * createDialog asks MXSDRemoveDependencies for the full removal list. The user is shown the list
 * and asked to confirm only when it has more than one entry; otherwise the delete command is
 * returned at once.
 */
package com.ibm.etools.msg.editor.commands.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.actions.dialogs.MXSDDeleteDependencyListDialog;
import com.ibm.etools.msg.editor.commands.DialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.model.MXSDRemoveDependencies;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.xsd.XSDConcreteComponent;

/**
 * Delete command for an XSD component and the objects depending on it.
 */
public class MXSDDeleteDialogCommand extends DialogCommand {

  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
	protected XSDConcreteComponent fDeletedObj;
	/**
	 * MXSDDeleteDialogCommand constructor comment.
	 * @param domainModel MXSDDomainModel
	 * @param xsdObject the root object to remove
	 */
	public MXSDDeleteDialogCommand(MXSDDomainModel domainModel, XSDConcreteComponent xsdObject) {
		super(domainModel);
		fDeletedObj = xsdObject;
	}

	/**
	 * Create the Dialog for Deletion
	 * @see DialogCommand#createDialog
	 */
	public Command createDialog() {
		// The dependency walk starts from fDeletedObj and supplies both the list shown to the user
		// and the delete command itself.
		MXSDRemoveDependencies depend = new MXSDRemoveDependencies((MXSDDomainModel) getDomainModel(), fDeletedObj);
		List completeRemoveList = depend.getCompleteRemoveDependsList();
		// For example, a list of size 1 skips the dialog and returns the delete command directly,
		// while a list of size 3 shows all three entries first.
		if (completeRemoveList.size() > 1) {
			String title = MSGEditorPlugin.getMSGString("Messages.Dialog.Delete.Title");
			MXSDDeleteDependencyListDialog dialog = new MXSDDeleteDependencyListDialog(title, (MXSDDomainModel) getDomainModel(), completeRemoveList);
			dialog.create();
			// Code 0 confirms; any other dialog result returns null, so no delete command is
			// produced.
			if (dialog.open() == 0) {
				return depend.getDeleteCommand();
			}
			return null;
		} else {
			return depend.getDeleteCommand();
		}
	}
}
