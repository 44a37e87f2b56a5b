/*
 * Lets the user pick a message from the mapping file's own project and add it as a source of the
 * current map. run opens a selection dialog and resolves the message's schema to an EPackage. It
 * reuses the package of a root input designator whose resource matches the schema; otherwise it
 * derives the package from the schema. If the current map already has an input designating the
 * same model object, it shows an error dialog. Otherwise it stores an AddSourceCommand in the
 * command field, which getCommand returns, and then calls the inherited run.
 */
package com.ibm.etools.sfm.mapping.ui.actions;

import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.ui.editor.actions.MappingActionDelegate;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;
import com.ibm.etools.est.selection.MessageSelectionDialog;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.mapping.ui.commands.AddSourceCommand;
import com.ibm.etools.sfm.views.ESTViewContentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * MappingActionDelegate for adding a Message source to the mapping editor
 *
 */
public class AddSourceActionDelegate extends MappingActionDelegate {

	public static final String copyright = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 " + //$NON-NLS-1$
		"5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2008 " + //$NON-NLS-1$
		"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Only run assigns this field, and only when the chosen message passes the duplicate check; it
	 * stays null until then.
	 */
	protected Command command;

	protected Command getCommand() {
		return command;
	}

	@Override
	public void run() {
		// Assumes the editor input is file-based; any other input makes this cast throw
		// ClassCastException.
		IFile mappingFile = ((IFileEditorInput)getEditor().getEditorInput()).getFile();
		Shell shell = getWorkbenchWindow().getShell();
		
		ESTViewContentProvider provider = new ESTViewContentProvider();
		provider.setShowHeaders(true);
		MessageSelectionDialog dlg = new MessageSelectionDialog(shell, provider, "com.ibm.etools.sfm.fmap0002");  //$NON-NLS-1$
		
		// Show only source messages which are in the same project.
		dlg.addSingleProjectFilter(mappingFile.getProject());
		// If the dialog is cancelled, run ends here without building a command or calling the
		// inherited run.
		if (dlg.open() == Window.OK) {
			MRMessage message = (MRMessage) dlg.getFirstResult();
			// find the element so that we check rootDesignator.getObject() later.
			XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(message).getSchema();
			// Searches the mapping root's inputs for a designator tied to the schema's resource,
			// so a schema already in the mapping keeps its existing EPackage.
			MappingDesignator rootDesignator = XSDEcoreUtils.getMatchingRootDesignator(getEditor().getMappingRoot().getInputs(), schema.eResource());
			EPackage ePackage = null;
			// With no match, the package comes from the schema, and the null rootDesignator is
			// still passed to the command.
			if (rootDesignator == null) {
				ePackage = MappingUtils.getEPackage(schema);
			} else {
				ePackage = (EPackage)rootDesignator.getObject();
			}
			
			//If the element is already in the mapping, scold the user and quit.
			IDomainMessages messages = getDomain().getUIMessages();
			XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			// Looks up the model object inside the chosen EPackage, so the test below compares
			// objects from the same package.
			EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
			for (Object o : getEditor().getCurrentMap().getInputs()) {
				if (o instanceof MappingDesignator) {
					MappingDesignator md = (MappingDesignator)o;
					// The comparison is by reference, so a different object with equal content
					// does not count as a duplicate.
					if (md.getObject() == designatorObject) {
						String title=messages.getString("AddMessageToMappingRoutine.error.title"); //$NON-NLS-1$
						String message2=messages.getString("AddMessageToMappingRoutine.error.message"); //$NON-NLS-1$
						String error = messages.getString("AddSourceActionDelegate.error"); //$NON-NLS-1$
						ErrorDialog.openError(shell, title, message2, new Status(Status.ERROR,"com.ibm.etools.sfm.mapping.ui",error));  //$NON-NLS-1$
						
						// On this path command is not reassigned and keeps whatever it held before
						// this run.
						super.run();
						return;
					}						
				}
			}
			
			command = new AddSourceCommand(getEditor().getMappingRoot(), getEditor().getCurrentMap(), rootDesignator, ePackage, message);

			super.run();
		}
	}
}
