/*
 * Lets the user pick a subflow file for the flow open in the active editor and then checks that
 * the pick may be added. getSubflow opens a tree dialog limited to the editor's own project, to
 * projects with the flow nature and to folders with the flow folder name, and returns the one file
 * chosen. validateResource runs the inherited check first, then requires the edited flow to be
 * non-terminal and the chosen file to be terminal, showing an error dialog when either rule fails.
 * Both methods read the active graphical editor part, so one must be open on a workspace file.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.actions.AddSubflowAction;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.common.SFMFlowUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.ui.common.utils.SFMSelectionUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class SFMAddSubflowAction extends AddSubflowAction {
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected IResource getSubflow(IStructuredSelection selection) {
		
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench().getDisplay().getActiveShell();
		ElementTreeSelectionDialog dlg = SFMSelectionUtils.createSelectionDialog(shell, true, "com.ibm.etools.sfm.flwe0004");
		// The cast assumes the active editor's input is a workspace file; its project is what the
		// single-project filter keeps.
		IProject currentProj = ((IFileEditorInput)FCBUtils.getActiveFCBGraphicalEditorPart().getEditorInput()).getFile().getProject();
		dlg.addFilter(SFMSelectionUtils.createSingleProjectFilter(currentProj));
		dlg.addFilter(new FlowResourceFilter());
		dlg.setMessage(MsgsPlugin.getString("SFMAddSubflowAction.0")); //$NON-NLS-1$
		dlg.setTitle(MsgsPlugin.getString("SFMAddSubflowAction.1")); //$NON-NLS-1$
		dlg.setImage(neoPlugin.getImage("icons/operationnode.gif")); //$NON-NLS-1$
		// The validator accepts only IFile elements, so a project or folder cannot confirm the
		// dialog.
		dlg.setValidator(SFMSelectionUtils.createSelectionValidator(IFile.class, MsgsPlugin.getString("SFMAddSubflowAction.0")));
		dlg.setHelpAvailable(true);
		if (dlg.open() == Dialog.OK) {
			// Cancel, or any result count other than one, falls through to the null return.
			if (dlg.getResult().length == 1) {
				IFile result = (IFile) dlg.getResult()[0];
				return result;
			}
		}
		return null;
	}
	
	public SFMAddSubflowAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}
	
	/**
	 * Keeps a project only if it has the flow nature and a folder only if its name equals the flow
	 * folder name; every other element, such as a file, passes. A folder with any other name is
	 * hidden, and so is everything beneath it.
	 */
	class FlowResourceFilter extends ViewerFilter { 
		public boolean select(Viewer viewer, Object parentElement, Object element) {
			if (element == null) {
				return true;
			}
			Object data = element;
			if (data instanceof IProject) {
				try {
					if (!((IProject) data).hasNature(NeoSharedResources.FLOW_NATURE))
						return false;
		            return true ;
				} catch (CoreException e1) {
					// A failed nature query is logged and the project is then hidden by the return
					// below.
					MediationBasePlugin.writeMsg(4, e1.getMessage(), e1);
				}
				return false;
			} else if (data instanceof IFolder) {
				if (((IFolder) data).getName().equals(NeoSharedResources.FLOW_FOLDER_NAME))
					return true;
			} else {
				return true;
			}
			return false;
		}
	}
	
	protected boolean validateResource(IResource resource) {
		if (super.validateResource(resource)) {
			// check whether the flow in the current editor is a terminal flow; terminal flows may not have subflows
			FCBGraphicalEditorPart editor = FCBUtils.getActiveFCBGraphicalEditorPart();
			IFile flowInEditor = ((IFileEditorInput)editor.getEditorInput()).getFile();
			try {
				// The edited flow is checked first, so its error is the one shown when both flows
				// break the rules.
				if (SFMFlowUtils.isTerminalFlow(flowInEditor)) {
					MessageDialog.openError(editor.getSite().getShell(), 
							neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_TITLE"),
							neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_MAINFLOWISTERMINAL"));
					return false;
				} else if (SFMFlowUtils.isTerminalFlow((IFile)resource)) {
					return true;
				}
				else {
					MessageDialog.openError(editor.getSite().getShell(), 
							neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_TITLE"),
							neoPlugin.getString("FLOW_EDITOR_ADD_SUBFLOW_ERROR_SUBFLOWNOTTERMINAL"));
					return false;
				}				
			} catch (CoreException e) {
			}
		}
		// Reached when the inherited check rejects the resource or when reading a flow's terminal
		// status throws.
		return false;
	}
}
