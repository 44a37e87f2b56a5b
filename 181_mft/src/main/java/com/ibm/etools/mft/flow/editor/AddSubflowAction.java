/*
 * Workbench action that lets the user pick a message flow file and adds it as a subflow node to
 * the flow open in the active editor. run finds the editor and its graphical viewer, takes that
 * viewer's command stack, and opens a workspace dialog with the open flow file as initial
 * selection. It then builds an AddSubFlowNodeCommand at a fixed point, executing it only when it
 * reports it can execute. Of the delegate methods only run(IAction) does anything, forwarding to
 * run().
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalViewer;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.navigator.resource.dialogs.ResourceContainerSelectionDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.part.EditorPart;

public class AddSubflowAction extends MFTBaseAction implements
		IWorkbenchWindowActionDelegate {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Acme Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - " + //$NON-NLS-1$
									"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * All bundle keys share this prefix; the dialog title, for example, is read under
	 * AddSubflowAction.dialogTitle.
	 */
	private static final String PROPERTY_QUALIFIER = "AddSubflowAction."; //$NON-NLS-1$
	private static final String PROPERTY_ACTION_LABEL = PROPERTY_QUALIFIER + "label"; //$NON-NLS-1$
	private static final String PROPERTY_DIALOG_TITLE = PROPERTY_QUALIFIER + "dialogTitle"; //$NON-NLS-1$
	private static final String PROPERTY_DIALOG_MESSAGE = PROPERTY_QUALIFIER + "dialogMessage"; //$NON-NLS-1$

	public AddSubflowAction() {
		super(null, PROPERTY_ACTION_LABEL, null);
	}

	public void run() {
		FCBGraphicalEditorPart activePart = FCBUtils.getActiveFCBGraphicalEditorPart();
		// Does nothing unless the active editor is an MFTGraphicalEditorPart whose primary viewer
		// is an FCBGraphicalViewer.
		if (activePart != null && activePart instanceof MFTGraphicalEditorPart) {
			MFTGraphicalEditorPart activeEditor = (MFTGraphicalEditorPart) activePart;
			EditPartViewer epv = ((EMFGraphicalEditorPart) activeEditor)
					.getPrimaryViewer();
			if (!(epv instanceof FCBGraphicalViewer))
				return;
			FCBGraphicalViewer viewer = (FCBGraphicalViewer) epv;
			// The command stack comes from the viewer's edit domain, so the command runs on that
			// editor's stack.
			setCommandStack(viewer.getEditDomain().getCommandStack());
			// The selection stays null when the editor input is not file-based, and the dialog
			// then receives null.
			IStructuredSelection selection = null;
			IEditorInput input = ((EditorPart) activeEditor).getEditorInput();
			if (input instanceof IFileEditorInput) {
				IFile flowFile = ((IFileEditorInput) input).getFile();
				selection = new StructuredSelection(flowFile);
			}
			// When the dialog is cancelled or yields nothing usable, source is null and
			// AddSubFlowNodeCommand.primCanExecute returns false for a null resource.
			IResource source = getSubflow(selection);
			// New subflow nodes always land at (20, 20) in the composition.
			Point pt = new Point(20, 20);
			Composition composition = ((FCBGraphicalEditorPart) activeEditor)
					.getCompositionModel();
			Command cmd0 = new AddSubFlowNodeCommand(composition, source, pt);
			if (cmd0.canExecute())
				executeCommand(cmd0);
		}
	}

	private IResource getSubflow(IStructuredSelection selection) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// The dialog browses from the workspace root, is given the message flow nature ID, shows
		// files and folders, and filters on *.msgflow.
		ResourceContainerSelectionDialog dialog = new ResourceContainerSelectionDialog(
				shell,
				root,
				true,
        		new String[] {"com.ibm.etools.mft.flow.messageflownature"}, //$NON-NLS-1$
        		IResource.FILE | IResource.FOLDER,    // resource types shown
        		new String[] {"*.msgflow"}, //$NON-NLS-1$
        		selection,
				bundle.getString(PROPERTY_DIALOG_TITLE),
				bundle.getString(PROPERTY_DIALOG_MESSAGE));
		if (dialog.open() == Window.OK) {
			// Only a single chosen item is accepted; it is adapted to IResource, and getAdapter
			// can itself yield null.
			if (dialog.getResult().length == 1) {
				Object selected = dialog.getResult()[0];
				if (selected instanceof IAdaptable) {
					return (IResource) ((IAdaptable) selected)
							.getAdapter(IResource.class);
				}
			} 
		}
		return null;
	}

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}

	public void run(IAction action) {
		run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}
}
