/*
 * Lets the user pick a message from the mapping file's own project and add it as a target of the
 * current map. run resolves the message's schema to an EPackage, reusing the package of a root
 * output designator over the same resource or else deriving one. It then rejects a message whose
 * model object the current map already designates as an output. When the message is accepted, run
 * stores an AddTargetCommand in command, which getCommand returns, and then calls the inherited
 * run.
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
import com.ibm.etools.sfm.mapping.ui.commands.AddTargetCommand;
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
 * MappingActionDelegate for adding a Message target to the mapping editor
 *
 */
public class AddTargetActionDelegate extends MappingActionDelegate {

	/** Copyright string */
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
	 * Assigned in run only after the chosen message passes the duplicate-output check; null before
	 * any such run.
	 */
	protected Command command;

	protected Command getCommand() {
		return command;
	}

	@Override
	public void run() {
		// The editor input must be an IFileEditorInput, or this cast throws ClassCastException;
		// the file's project limits the dialog below.
		IFile mappingFile = ((IFileEditorInput)getEditor().getEditorInput()).getFile();
		
		Shell shell = getWorkbenchWindow().getShell();
		
		ESTViewContentProvider provider = new ESTViewContentProvider();
		provider.setShowHeaders(true);
		MessageSelectionDialog dlg = new MessageSelectionDialog(shell, provider, "com.ibm.etools.sfm.fmap0002");  //$NON-NLS-1$

		// Show only messages which are in the same project.		
		dlg.addSingleProjectFilter(mappingFile.getProject());
		// A cancelled dialog leaves command unchanged and skips the inherited run.
		if (dlg.open() == Window.OK) {
			MRMessage message = (MRMessage) dlg.getFirstResult();
			// find the element so that we check rootDesignator.getObject() later.
			XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(message).getSchema();
			// Searches outputs, not inputs, because a target message belongs on the output side of
			// the mapping root.
			MappingDesignator rootDesignator = XSDEcoreUtils.getMatchingRootDesignator(getEditor().getMappingRoot().getOutputs(), schema.eResource());
			EPackage ePackage = null;
			// A null rootDesignator means the schema is not yet an output, so its package is built
			// from the schema and the null is passed on to AddTargetCommand.
			if (rootDesignator == null) {
				ePackage = MappingUtils.getEPackage(schema);
			} else {
				ePackage = (EPackage)rootDesignator.getObject();
			}
			
			//If the element is already in the mapping, scold the user and quit.
			IDomainMessages messages = getDomain().getUIMessages();
			XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			EObject designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
			for (Object o : getEditor().getCurrentMap().getOutputs()) {
				if (o instanceof MappingDesignator) {
					MappingDesignator md = (MappingDesignator)o;
					// The identity match only finds duplicates among the current map's own
					// outputs.
					if (md.getObject() == designatorObject) {
						String title=messages.getString("AddMessageToMappingRoutine.error.title"); //$NON-NLS-1$
						String message2=messages.getString("AddMessageToMappingRoutine.error.message"); //$NON-NLS-1$
						String error = messages.getString("AddTargetActionDelegate.error"); //$NON-NLS-1$
						ErrorDialog.openError(shell, title, message2, new Status(Status.ERROR,"com.ibm.etools.sfm.mapping.ui",error)); //$NON-NLS-1$
						
						// command is not reassigned here, so the inherited run sees the value left
						// by an earlier run, or null.
						super.run();
						return;
					}						
				}
			}
			
			command = new AddTargetCommand(getEditor().getMappingRoot(), getEditor().getCurrentMap(), rootDesignator, ePackage, message);

			super.run();
		}
	}
}
