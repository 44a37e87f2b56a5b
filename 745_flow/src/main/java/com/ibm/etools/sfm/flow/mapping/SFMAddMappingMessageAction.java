/*
 * Lets the user pick a message in a dialog and adds it as a root of the transform mapping. It
 * builds an AddMappingNodeOperation and runs it in the editor's workbench window. run works only
 * when the editor's references sync and the mapping root is a TransformMappingRoot; otherwise it
 * returns without opening the dialog. performFinish adds a message only if the same message object
 * is not already listed among the root's inputs or outputs. Which side a message joins depends on
 * isInput, which the constructor sets.
 */
package com.ibm.etools.sfm.flow.mapping;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.mapping.actions.AddMappingMessageNodeAction;
import com.ibm.etools.mft.esql.mapping.commands.AddMappingNodeOperation;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.sfm.dialogs.SFMAddMessageRootDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.MappingRoot;
import org.eclipse.emf.mapping.domain.MappingDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

/**
 * Action that adds a message root to the mapping editor.
 *
 */
public class SFMAddMappingMessageAction extends AddMappingMessageNodeAction {
	
	public static final String copyright = 
		"Licensed Materials - Property of Acme Vendor " +
		"AIMCSFM00 " +
		"5724T07 " +
		"(C) Copyright Acme Vendor 2005, 2008 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/**
	 * Holds the inverse of the constructor argument. performFinish uses it directly, both to pick
	 * which side of the mapping root to search and as the operation flag.
	 */
	private boolean isInput;

	public void run(IAction action) {
		activate();
		// If syncing with modified references fails, the action stops before any dialog opens.
		if (!fTransformEditor.syncWithModifiedReferences()) {
			return;
		}

		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		MappingDomain domain = (MappingDomain) editingDomain;
		MappingRoot mappingRoot = domain.getMappingRoot();
		IProject currentProject = ((IFileEditorInput)((IEditorPart)workbenchPart).getEditorInput()).getFile().getProject();
		
		
		// Only transform mapping roots are handled; any other root ends the action without effect.
		if (! (mappingRoot instanceof TransformMappingRoot)) return;

		Shell shell1 = SequenceFlowEditorPlugin.getInstance().getWorkbench().getDisplay().getActiveShell();
		SFMAddMessageRootDialog dlg = new SFMAddMessageRootDialog( shell1, currentProject );
		dlg.setShowHeaders(true);
		if(dlg.open()==Window.OK)
		{
			MSGNamedComponent msgNamedComponent = dlg.getAddedMessage();
			ResourceSet rs = editingDomain.getResourceSet();
			// Resolving through the editor's resource set makes the new node refer to objects in
			// the same set the mapping already uses.
			MRMessage fMRMessage = (MRMessage) msgNamedComponent.getEMFObject(rs);
			if( fMRMessage != null) {
				// Passing !isInput gives back the constructor argument, so an action built with
				// true stores false here and passes true.
				AddMappingNodeOperation operation = new AddMappingNodeOperation(fMRMessage, editingDomain, fMappingRoot, !isInput);
				// run(false, true, ...) executes the operation in the UI thread and allows it to
				// be cancelled; failures are logged, not rethrown.
				try {
					((IEditorPart)workbenchPart).getEditorSite().getWorkbenchWindow().run(false, true, operation);
				} catch (InvocationTargetException e) {
					EsqlUtil.logError(e);
					// Invocation failures are also written as a FINEST trace, which interrupted
					// runs are not.
					URIPlugin.writeTrace(Level.FINEST.intValue(), e.getMessage(), e);
				} catch (InterruptedException e) {
					EsqlUtil.logError(e);
				}	
			}
			
		}
	}
	
	/**
	 * Creates the action.
	 * @param input passed to the superclass; the stored isInput flag is its inverse
	 */
	public SFMAddMappingMessageAction(boolean input) {
		super( input );
		isInput = !input;
	}
	

	public boolean performFinish() {
		boolean isFinished;

		StructuredSelection selection = null;

		if (selection.getFirstElement() instanceof MSGNamedComponent) {

			isFinished = true;

			MSGNamedComponent msgNamedComponent = (MSGNamedComponent) selection.getFirstElement();
			
			ResourceSet rs = editingDomain.getResourceSet();
			MRMessage fMRMessage = (MRMessage) msgNamedComponent.getEMFObject(rs);
			MRMessageHelper fMRMessageHelper = MRMessageHelper.getInstance();
			
			String selMessageName = fMRMessageHelper.getMRMessageQName(fMRMessage);
			
			
			// A true isInput compares against the root's inputs; false compares against its
			// outputs.
			Collection currentItems = (isInput) ? fMappingRoot.getInputs() :fMappingRoot.getOutputs();
			
			Iterator iter = currentItems.iterator();

			
			while (isFinished && (iter.hasNext())) {
				Object item = ((TreeNode) iter.next()).getData();
				if(item instanceof MRMessage){
					String listMessageName = fMRMessageHelper.getMRMessageQName((MRMessage)item);

					// A message counts as already present only when its qualified name matches and
					// it is the same object; a distinct object with the same name is still added.
					if(selMessageName.equals(listMessageName) && (fMRMessage == item)){
						fMRMessage = null; //Found a match so do not add to Editor
						isFinished = false;
					}
				}
			}

			// A null message here means a duplicate was found, so nothing is added and false is
			// returned.
			if ((fMRMessage != null)) {
				AddMappingNodeOperation operation = new AddMappingNodeOperation(fMRMessage, editingDomain, fMappingRoot, isInput);
	
				try {
					((IEditorPart)workbenchPart).getEditorSite().getWorkbenchWindow().run(false, true, operation);
				} catch (InvocationTargetException e) {
					EsqlUtil.logError(e);
				} catch (InterruptedException e) {
					EsqlUtil.logError(e);
				}
			}	
		} else {
			// Any selection that is not a named message component finishes with false and adds
			// nothing.
			isFinished = false;
		}

		return isFinished;

	}

}
