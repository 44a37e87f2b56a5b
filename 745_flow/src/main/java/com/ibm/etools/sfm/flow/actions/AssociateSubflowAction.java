/*
 * Lets the user link a selected flow edit part to a terminal sequence flow file in the same
 * project. When the action runs, getSubflow opens a filtered tree dialog to pick a file.
 * validateResource then checks that file and the flow open in the active editor. Only if both
 * steps pass does run build an AssociateFlowCommand for the first selected object and execute it
 * on the editor's command stack. The action is always enabled, so the caller must supply a
 * selection.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.commands.AssociateFlowCommand;
import com.ibm.etools.sfm.flow.common.SFMFlowUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.ui.common.utils.SFMSelectionUtils;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class AssociateSubflowAction extends SelectionAction {

	static final public String copyright =
		"Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07" //$NON-NLS-1$
			+ " (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * @param part
	 */
	public AssociateSubflowAction(IWorkbenchPart part) {
		super(part);
	}

	/**
	 * @param part
	 */
	public AssociateSubflowAction(IWorkbenchPart part, EditPart editPart) {
		// Pre-selects the given edit part, so run can take it as the first selected object without
		// any viewer selection.
		this(part);
		setSelection(new StructuredSelection(editPart));
	}

	/**
	 * @see org.eclipse.gef.ui.actions.EditorPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		// Enablement ignores the selection, but run casts the first selected object to EditPart,
		// so an empty selection would fail there.
		return true;
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		// Enablement is computed when the selection changes rather than on request; because
		// calculateEnabled returns true, the action stays enabled.
		setLazyEnablementCalculation(false);
		init(this);
	}

	/**
	 * Sets the id, the localized label and tooltip, and the enabled flag, then returns the same
	 * action.
	 */
	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.sfm.flow.actions.SelectSubflow"); //$NON-NLS-1$
		action.setText(MsgsPlugin.getString("AssociateSubflowAction.ACTION_LABEL")); //$NON-NLS-1$
		action.setToolTipText(MsgsPlugin.getString("AssociateSubflowAction.ACTION_TOOLTIP")); //$NON-NLS-1$
		action.setEnabled(true);
		return action;
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// A null result means the dialog was cancelled or did not return exactly one element, so
		// nothing is done.
		IResource res = getSubflow();
		if (res == null) {
			return;
		}
		if (validateResource(res)) {
			EditPart part = (EditPart) getSelectedObjects().get(0);
			Command com = new AssociateFlowCommand(part, res);
			// Running the command through the command stack makes the association undoable like
			// other editor edits.
			getCommandStack().execute(com);
		}
	}

	/**
	 * Accepts only an existing file with a seqflow extension in any letter case and non-empty
	 * content. The flow in the active editor must not be terminal, and the chosen file must be
	 * terminal. Read and core errors reject the file silently, while a failed terminal rule shows
	 * an error dialog first.
	 */
	protected boolean validateResource(IResource resource) {
		if (resource == null || !resource.exists()) {
			return false;
		}

		if (resource.getType() != IResource.FILE) {
			return false;
		}

		if (!"seqflow".equalsIgnoreCase(resource.getFileExtension())) { //$NON-NLS-1$
			return false;
		}
		
		InputStream is = null;
		try{
			is = ((IFile)resource).getContents();
			// A stream that reports zero available bytes counts as an empty file and is rejected.
			if (is.available() == 0){
				return false;
			}
		}catch(Exception ex){
			return false;
		}finally{
			try{
				is.close();
			}catch(Exception ex){}
		}
		
		// Needs an active FCB graphical editor whose input is a file; that file is the main flow
		// being edited.
		FCBGraphicalEditorPart editor = FCBUtils.getActiveFCBGraphicalEditorPart();
		IFile flowInEditor = ((IFileEditorInput)editor.getEditorInput()).getFile();
		
		try{
			// The main flow is checked first, so when both rules fail, only the main-flow message
			// appears.
			if (SFMFlowUtils.isTerminalFlow(flowInEditor)){
				MessageDialog.openError(editor.getSite().getShell(),
									    neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_TITLE"),   //$NON-NLS-1$
							    		neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_MAINFLOWISTERMINAL"));  //$NON-NLS-1$
				return false;
			}else if (!SFMFlowUtils.isTerminalFlow((IFile)resource)){
				MessageDialog.openError(editor.getSite().getShell(),
						                neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_TITLE"),   //$NON-NLS-1$
			    		                neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_SUBFLOWNOTTERMINAL")); //$NON-NLS-1$
				return false;
			}
		}catch(CoreException cExep){
			return false;
		}
		
		return true;
	}

	/**
	 * Opens the resource selection dialog.
	 * @return selected resource or null
	 */
	protected IResource getSubflow() {
		// The dialog is parented to whatever shell is currently active on the workbench display.
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench().getDisplay().getActiveShell();
		ElementTreeSelectionDialog dlg = SFMSelectionUtils.createSelectionDialog(shell,
																				 true,
																				 "com.ibm.etools.sfm.flwe0004"); //$NON-NLS-1$
		// add filter to enforce selection of flow project and seqflow file
		dlg.addFilter(new FlowResourceFilter());

		// Limits the tree to the project of the file open in the active editor.
		IProject currentProj = ((IFileEditorInput)FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile().getProject(); 
		dlg.addFilter(SFMSelectionUtils.createSingleProjectFilter(currentProj));
		dlg.setMessage(MsgsPlugin.getString("AssociateSubflowAction.DIALOG_MESSAGE")); //$NON-NLS-1$
		dlg.setTitle(MsgsPlugin.getString("AssociateSubflowAction.DIALOG_TITLE")); //$NON-NLS-1$
		dlg.setImage(neoPlugin.getImage("icons/operationnode.gif")); //$NON-NLS-1$
		dlg.setValidator(SFMSelectionUtils.createSelectionValidator(IFile.class, MsgsPlugin.getString("AssociateSubflowAction.VALIDATION_MESSAGE"))); //$NON-NLS-1$
		// Both OK and exactly one result are required; the validator only admits IFile selections,
		// which makes the cast safe.
		if ((dlg.open() == ElementTreeSelectionDialog.OK) && (dlg.getResult().length == 1)) {
			IFile result = (IFile) dlg.getResult()[0];
			return result;
		}
		return null;
	}

	/**
	 * use this filter for the Resource selection dialog - lets user select Neo sequence flow Resource
	 * 
	 */
	class FlowResourceFilter extends ViewerFilter {
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			// Projects are shown only if they carry the flow nature, and folders only if their
			// name equals the flow folder name. Every other element, including files, passes
			// through. Because nested folders with other names are hidden, their contents cannot
			// be reached.
			if (element == null)
				return true;
			Object data = element;
			if (data instanceof IProject) {
				try {
					if (!((IProject) data).hasNature(NeoSharedResources.FLOW_NATURE)) {
						return false;
					}
					return true;
				} catch (CoreException e1) {
					// A nature lookup failure is logged as an error and the project is hidden.
					MediationBasePlugin.writeMsg(
										 		 IStatus.ERROR,
												 e1.getMessage(),
												 e1);
					return false;
				}
			} else if (data instanceof IFolder) {
				if (((IFolder) data).getName().equals(NeoSharedResources.FLOW_FOLDER_NAME)) {
					return true;
				}
				return false;
			} else {
				return true;
			}
		}
	}

}
