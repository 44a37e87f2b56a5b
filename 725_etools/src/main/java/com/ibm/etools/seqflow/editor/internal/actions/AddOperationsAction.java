/*
 * Lets the user pick an operation in a selection dialog and adds it as a node to the editor's
 * top-level composite at the fixed point (10,10). run opens the dialog through getOperations,
 * checks the pick with validateResource, builds the command in getCreateCommand, executes it on
 * the command stack, and selects the result in selectAddedObject. The createRequest field carries
 * the request from getCreateCommand to selectAddedObject and is cleared after selection. A static
 * retarget-action factory shares the id, text and tooltip setup through init(IAction).
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.mft.builder.ui.navigator.dialogs.FileSelectionDialog;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.seqflow.resource.OperationContentProvider;
import com.ibm.etools.seqflow.resource.OperationResource;

import java.io.InputStream;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.StackAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * An action to add Operations to the canvas of the sequence flow editor.
 * 
 */
public class AddOperationsAction extends StackAction {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Drop position set in init; every added operation is placed at the same point.
	 */
	private int x;

	private int y;

	private static final ResourceBundle BUNDLE = SequenceFlowEditorPlugin
			.getInstance().getResourceBundle();

	private static final String PROPERTY_QUALIFIER = "AddOperationAction."; //$NON-NLS-1$

	/**
	 * Set by getCreateCommand and read by selectAddedObject, which clears it.
	 */
	private CreateRequest createRequest;

	/**
	 * Only projects with this nature are offered in the operation dialog.
	 */
	public static final String MSET_NATURE = "com.ibm.etools.sfm.msg.validation.msetnature"; //$NON-NLS-1$

	/**
	 * Sets a help context and enables the OK button only while the first selected element adapts
	 * to an OperationResource.
	 */
	private class OperationSelectionDialog extends FileSelectionDialog {
		public OperationSelectionDialog(Shell shell, Object root,
				boolean multiSelect, String[] requiredNatures,
				IContentProvider contentProvider, String[] validExensions,
				IStructuredSelection initialSelection, String title,
				String message) {
			super(shell, root, multiSelect, requiredNatures, contentProvider,
					validExensions, initialSelection, title, message);
		}

		protected Control createContents(Composite parent) {
			WorkbenchHelp.setHelp(parent,
					"com.ibm.etools.sfm.flwe0005"); //$NON-NLS-1$
			return super.createContents(parent);
		}

		public void selectionChanged(SelectionChangedEvent selectionchangedevent) {

			ISelection iselection = selectionchangedevent.getSelection();
			if (iselection.isEmpty()) {
				// Button id 0 is the dialog's OK button.
				getButton(0).setEnabled(false);
				return;
			}
			// For a selection that is not structured, the button state is left as it was.
			if (iselection instanceof IStructuredSelection) {
				Object obj = ((IStructuredSelection) iselection)
						.getFirstElement();
				IResource iresource = getAdaptedResource(obj);
				if (iresource instanceof OperationResource)
					getButton(0).setEnabled(true);
				else
					getButton(0).setEnabled(false);
			}
		}
	}

	/**
	 * Creates a new instance of <code>AddOperationsAction</code> for the specified editor.
	 * 
	 * @param editor
	 *            The editor to add operations to
	 */
	public AddOperationsAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	/**
	 * Create the RetargetAction for the global menu.
	 * 
	 * @return RetargetAction
	 */
	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	/**
	 * Turns off lazy enablement calculation, sets the drop location and sets up the action's id, text and tooltip.
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		setLazyEnablementCalculation(false);
		// Both coordinates are 10, so new nodes land near the canvas's top-left corner.
		y = 10;
		x = 10;
		init(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.seqflow.editor.action.AddOperation"); //$NON-NLS-1$
		action.setText(BUNDLE.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
		action.setToolTipText(BUNDLE.getString(PROPERTY_QUALIFIER + "tooltip")); //$NON-NLS-1$
		action.setEnabled(true);
		return action;
	}

	public void run() {
		// Stays null when the editor input is not a file, so the dialog then opens with no initial
		// selection.
		StructuredSelection selection = null;
		IEditorInput input = ((IEditorPart) getWorkbenchPart())
				.getEditorInput();
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileInput = (IFileEditorInput) input;
			IFile file = fileInput.getFile();
			selection = new StructuredSelection(file);
		}
		IResource subflowResource = getOperations(selection);
		if (validateResource(subflowResource)) {
			Command createCommand = getCreateCommand(subflowResource);
			// The composite may return no command or one that cannot execute, and the action then
			// does nothing.
			if (createCommand != null && createCommand.canExecute()) {
				execute(createCommand);
				// Selection only follows a command that was actually executed.
				selectAddedObject();
			}
		}
	}

	/**
	 * Lets the user select an operation in a selection dialog.
	 * 
	 * @param selection
	 *            the initial selection
	 * @return the selected resource, or <code>null</code>
	 */
	protected IResource getOperations(IStructuredSelection selection) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench()
				.getDisplay().getActiveShell();

		// Projects without the message-set nature are filtered out of the dialog.
		String[] requiredNatures = new String[] { MSET_NATURE};
		IContentProvider contentProvider = new OperationContentProvider();
		// Multi-select is on and no extensions are given, but only a single chosen element is
		// accepted below.
		OperationSelectionDialog dlg = new OperationSelectionDialog(shell,
				root, true, requiredNatures, contentProvider, null, selection,
				BUNDLE.getString(PROPERTY_QUALIFIER + "dialogTitle"), BUNDLE //$NON-NLS-1$
						.getString(PROPERTY_QUALIFIER + "dialogMessage")); //$NON-NLS-1$
		// Cancel, or more than one chosen element, gives null.
		if (dlg.open() == Window.OK && dlg.getResult().length == 1) {
			Object result = dlg.getResult()[0];
			if (result instanceof IAdaptable) {
				return (IResource) ((IAdaptable) result)
						.getAdapter(IResource.class);
			}
		}
		return null;
	}

	/**
	 * Accepts any existing file whose content stream reports available bytes above zero, with no
	 * extension check; exceptions give false and errors on close are ignored.
	 */
	protected boolean validateResource(IResource resource) {
		InputStream is = null;
		if (resource == null || !resource.exists()) {
			return false;
		}
		if (resource.getType() != IResource.FILE) {
			return false;
		}

		try {
			is = ((IFile) resource).getContents();
			if (is.available() == 0) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	private Command getCreateCommand(IResource resource) {
		// Assumes the workbench part is a graphical editor whose root contents is a composite edit
		// part.
		FCBGraphicalEditorPart editor = (FCBGraphicalEditorPart) getWorkbenchPart();
		FCBCompositeEditPart compositeEditPart = (FCBCompositeEditPart) editor
				.getPrimaryViewer().getRootEditPart().getContents();
		createRequest = new CreateRequest();
		// Example: an operation at full path /Proj/ops/op1 gives node URI "ops/op1" and project
		// name "Proj".
		createRequest.setFactory(new SequenceFlowCreationFactory(
				(OperationResource) resource, getNodeURI(resource),
				getProjectName(resource)));
		createRequest.setLocation(new Point(x, y));
		// The command is only built here; run executes it.
		return compositeEditPart.getCommand(createRequest);
	}

	/**
	 * Select newly created object in viewer
	 */
	private void selectAddedObject() {
		// Reads the object created by the request's factory; null skips selection.
		Object model = createRequest.getNewObject();
		if (model == null)
			return;
		// Select it
		EditPartViewer viewer = ((FCBGraphicalEditorPart) getWorkbenchPart())
				.getPrimaryViewer();
		// Focus moves to the canvas so the selection is visible there.
		viewer.getControl().forceFocus();
		Object editpart = viewer.getEditPartRegistry().get(model);
		if (editpart instanceof EditPart) {
			viewer.flush();
			viewer.select((EditPart) editpart);
		}
		// Cleared so a later run cannot select a stale object.
		createRequest = null;
	}

	private static String getNodeURI(IResource resource) {
		if (resource == null)
			return null;
		IPath path = resource.getFullPath();
		return path.removeFirstSegments(1).toString();
	}

	/**
	 * @param resource
	 *            the resource to get the project from
	 * @return project the name of the project for the given resource
	 */
	private static String getProjectName(IResource resource) {
		if (resource == null)
			return null;
		IPath path = resource.getFullPath();
		// Returns the first path segment, which is the project name; an empty path would give
		// null.
		return path.segment(0);// this is the first segment which is the
								// project name
	}

	/**
	 * The action is always enabled.
	 * 
	 * @return true
	 */
	protected boolean calculateEnabled() {
		// Unlike the invoke-terminals action, no selection is needed, since nodes are always added
		// to the top-level composite.
		return true;
	}

	public void update() {
		// Prints to standard output on every enablement update before the superclass update.
		System.out.println("addop update"); //$NON-NLS-1$
		super.update();
	}

}
