package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.actions.AddOperationsAction;
import com.ibm.etools.seqflow.resource.OperationResource;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.dialogs.SFMElementTreeSelectionDialog;
import com.ibm.etools.sfm.flow.common.SFMFlowUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.ui.common.utils.SFMSelectionUtils;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.wsdl.Operation;

/**
 * Lets the user select a WSDL operation to add to the flow.
 */
public class SFMAddOperationAction extends AddOperationsAction {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	 
	/**
	 * @param editor
	 */
	public SFMAddOperationAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.seqflow.editor.internal.actions.AddOperationsAction#getOperations(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected IResource getOperations(IStructuredSelection selection) {

		// The dialog is parented to the active shell of the workbench display.
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench().getDisplay().getActiveShell();
		SFMElementTreeSelectionDialog dlg = SFMSelectionUtils.createSelectionDialog(shell, true, "com.ibm.etools.sfm.flwe0005"); //$NON-NLS-1$
		
		try {

			Vector<String> filters = new Vector<String>();
			//filter the projects based on the flow nature.
			if ( !SFMFlowUtils.isNonTerminalFlow(((IFileEditorInput)FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile())) {
				filters.add( "com.ibm.etools.sfm.TerminalAppNature" ); //$NON-NLS-1$
			}
			// A flow that is not flagged terminal accepts message projects and custom invoke
			// projects as well; a flow that is neither gets all three.
			if ( !SFMFlowUtils.isTerminalFlow( ((IFileEditorInput)FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile() ) ) {
				filters.add ( "com.ibm.etools.sfm.MessageNature" ); //$NON-NLS-1$
				filters.add ( "com.ibm.etools.sfm.custominvoke" ); //$NON-NLS-1$
			}
			
			dlg.addFilter(new ResourceOpsFilter(filters.toArray(new String[filters.size()])));	
			
		} catch (CoreException e) {
			MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
		}
		
		IProject currentProj = ((IFileEditorInput)FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile().getProject();
		
		//only show the current project.
		dlg.addFilter( SFMSelectionUtils.createSingleProjectFilter( currentProj ) );	

		dlg.setMessage(MsgsPlugin.getString("SFMAddOperationAction.DIALOG_MESSAGE")); //$NON-NLS-1$
		dlg.setTitle(MsgsPlugin.getString("SFMAddOperationAction.DIALOG_TITLE")); //$NON-NLS-1$
		dlg.setImage(neoPlugin.getImage("icons/operationnode.gif")); //$NON-NLS-1$
		dlg.setValidator(SFMSelectionUtils.createSelectionValidator(Operation.class, MsgsPlugin.getString("SFMAddOperationAction.VALIDATION_MESSAGE"))); //$NON-NLS-1$

		// Only exactly one selected operation is accepted; anything else, including cancel,
		// returns null.
		if (dlg.open() == Window.OK && dlg.getResult().length == 1) {

			Operation op = (Operation) dlg.getResult()[0];
			// The dialog's parent of an operation is taken to be its WSDL file, which is paired
			// with the operation in the returned resource.
			IFile wsdl = (IFile) dlg.getParent(op);
			OperationResource result = new OperationResource(wsdl, op);

			return result;
		} else {
			return null;
		}
	}

	/**
	 * Class ResourceOpsFilter. This filters all of the unwanted resource from this class
	 * 
	 *
	 */
	class ResourceOpsFilter extends ViewerFilter {
		
		private String[] projectNatures;
		
		/**
		 * <code>Constructor</code>
		 * @param projectNatures The project natures to accept
		 */
		public ResourceOpsFilter(String[] projectNatures){
			super();
			this.projectNatures = projectNatures;
		}
		
		/**
		 * Filter the resource.
		 * 
		 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public boolean select (Viewer viewer, Object parentElement, Object element){

			// Null elements are let through instead of hidden.
			if (element == null) {
				return true;
			}			
			Object data = element;
	
			/*
			 * Projects are shown if they have the flow nature or one of the accepted natures
			 */
			if (data instanceof IProject) {
				try {
					if ( ( (IProject) data).hasNature("com.ibm.etools.sfm.FlowNature") ) { //$NON-NLS-1$
						return true;
					}
					for (String projectNature : projectNatures) {
						/*
						 * custom invoke projects are recognized separately, in addition to the nature check
						 */
						if (projectNature.equals("com.ibm.etools.sfm.custominvoke") //$NON-NLS-1$
								&& ServiceFlowModelerUtils.isCustomInvokeProject((IProject) data)) {
							return true;
						}
						if ( ( (IProject) data).hasNature(projectNature) ) {
							return true;
						}
                    }
					return false;
				} catch (CoreException ce) {
					MediationBasePlugin.writeMsg(IStatus.ERROR, ce.getMessage(), ce);
				}
				return false;	
			}

			/*
			 * This function allows you to filter the items NOT to display in this selection
			 * dialog. For this selection dialog you want to check to see if it is a folder and
			 * the folder is the WSDL folder resource, then that folder can be displayed.
			 * All other folders should be filtered.
			 */
			if (data instanceof IFolder) {

				IFolder folder = (IFolder)data;
				if (folder.getName().equals(NeoSharedResources.WSDL_FOLDER_NAME)) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}							
		}		
	}	
}
