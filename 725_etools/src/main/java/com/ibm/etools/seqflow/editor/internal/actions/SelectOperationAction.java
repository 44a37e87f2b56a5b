/*
 * Lets the user pick an operation resource from the workspace, then applies its Operation to the
 * selected element. The Operation goes either to an Invoke or to the Sequence that contains the
 * node, after which the operation terminals are rebuilt and an edit command runs on the command
 * stack. The editor's own file, when it has one, becomes the dialog's initial selection. Unlike
 * the other editor actions, this one starts enabled and calculateEnabled always returns true.
 * Further helpers build a creation request at a fixed point and later select the edit part it
 * produced, and these share the createRequest field. That field is set by getCreateCommand and
 * cleared by selectAddedObject, so those two calls must happen in that order.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.mft.builder.ui.navigator.dialogs.FileSelectionDialog;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.seqflow.resource.OperationContentProvider;
import com.ibm.etools.seqflow.resource.OperationResource;

import java.io.InputStream;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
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
import org.eclipse.wst.wsdl.Operation;

public class SelectOperationAction extends SelectionAction {

	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * This nature id is passed as the only element of the String[] given to the operation
	 * selection dialog.
	 */
	public static final String MSET_NATURE = "com.ibm.etools.sfm.msg.validation.msetnature";

	protected static final ResourceBundle BUNDLE = SequenceFlowEditorPlugin
			.getInstance().getResourceBundle();

	/**
	 * This prefix is joined with a key suffix, so "label" looks up "SelectOperationAction.label"
	 * in the bundle.
	 */
	protected static final String PROPERTY_QUALIFIER = "SelectOperationAction.";
	/**
	 * This field holds the request built by getCreateCommand until selectAddedObject reads it and
	 * resets it to null.
	 */
	private CreateRequest createRequest;

	protected class OperationSelectionDialog extends FileSelectionDialog {

		public OperationSelectionDialog(Shell arg0, Object arg1, boolean arg2,
				String[] arg3, IContentProvider arg4, String[] arg5, IStructuredSelection arg6, String arg7, String arg8) {
			super(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7,
					arg8);
		}

		/**
		 * A help context is attached to the parent composite before the standard dialog contents
		 * are built.
		 */
		protected Control createContents(Composite parent) {
			WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.flwe0006");
			return super.createContents(parent);
		}
	}

	public SelectOperationAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
	}

	private static IAction init(IAction action) {

		// Setup the basic of the action
		//
		action.setId("com.ibm.etools.seqflow.editor.action.SelectOperation"); //$NON-NLS-1$
		action.setText(BUNDLE
				.getString(PROPERTY_QUALIFIER
						+ "label")); //$NON-NLS-1$
		action.setToolTipText(BUNDLE
				.getString(PROPERTY_QUALIFIER
						+ "tooltip")); //$NON-NLS-1$

		// The action starts enabled, and calculateEnabled never changes that.
		action.setEnabled(true);

		return action;
	}

	public void run() {
		StructuredSelection selection = null;
		
		IEditorInput input =  ((IEditorPart) getWorkbenchPart()).getEditorInput();
		// The selection stays null unless the editor input is file-backed, in which case the
		// edited file is offered as the dialog's starting selection.
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fileInput = (IFileEditorInput)input;
			IFile file = fileInput.getFile();
			selection = new StructuredSelection(file);
		}
		
		OperationResource subflowResource = getOperations(
				(IStructuredSelection) selection);
		// If the dialog is cancelled or does not yield exactly one adaptable result, the action
		// ends without touching the model.
		if (subflowResource == null) {
			return;
		}

		EObject node = (EObject) getSelectedObject();
		// The operation is set on an Invoke, or otherwise on the node's containing Sequence. In
		// both cases a new creation factory rebuilds the node's operation terminals. If neither
		// branch matches, no operation is set, but the later steps still run.
		if (node.eClass() instanceof Invoke) {
			InvokeImpl invoke = (InvokeImpl)node.eClass();
			invoke.setOperation((Operation) subflowResource.getOperation());
			SequenceFlowCreationFactory factory = new SequenceFlowCreationFactory();
			factory.setOperationTerminals(node);
		} else if (node.eContainer() instanceof Sequence) {
			Sequence sequence = (Sequence)node.eContainer();
			sequence.setOperation((Operation) subflowResource.getOperation());
			SequenceFlowCreationFactory factory = new SequenceFlowCreationFactory();
			factory.setOperationTerminals(node);
		}
		
		if (node instanceof FCMBlock) {
			((FCMBlock)node).refreshTerminals();
		}
		
		// The command is executed after the model has already been changed directly, so it carries
		// no model changes of its own.
		FCBModelEditCommand cmd = new FCBModelEditCommand();
		getCommandStack().execute(cmd);
		// Only Node models get their figure refreshed. The cast holds because the constructor only
		// accepts an MFTGraphicalEditorPart.
		if (node instanceof Node) {
			((MFTGraphicalEditorPart)getWorkbenchPart()).refreshNode((Node)node);
		}
	}

	protected OperationResource getOperations(IStructuredSelection selection) {

		// The dialog is rooted at the workspace root and parented to the active shell of the
		// workbench display.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		Shell shell = SequenceFlowEditorPlugin.getInstance().getWorkbench()
				.getDisplay().getActiveShell();
		IContentProvider contentProvider = new OperationContentProvider();

		OperationSelectionDialog dlg = new OperationSelectionDialog(
				shell,
				root,
				true,
				new String[] {MSET_NATURE},
				contentProvider,
				null,
				selection,
				BUNDLE
						.getString(PROPERTY_QUALIFIER
								+ "dialogTitle"), //$NON-NLS-1$
				BUNDLE
						.getString(PROPERTY_QUALIFIER
								+ "dialogMessage")); //$NON-NLS-1$

		// Exactly one selected item is required. Cancelling, or ending with two items, returns
		// null.
		if (dlg.open() != Window.OK || dlg.getResult().length != 1)
			return null;

		Object result = dlg.getResult()[0];
		// The single result is adapted to IResource, and the adapter is cast to OperationResource.
		// Results that are not IAdaptable give null.
		if (result instanceof IAdaptable) {
			return (OperationResource) ((IAdaptable) result)
					.getAdapter(IResource.class);
		}

		return null;
	}

	/**
	 * Returns the EObject represented by the SINGLE selected EditPart. If the selection consists of 
	 * multiple EditParts, or of one EditPart with no model attached, <code>null</code> is returned.
	 */
	protected Object getSelectedObject() {

		List objects = getSelectedObjects();
		if (objects.size() != 1 || !(objects.get(0) instanceof EditPart))
			return null;

		Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
		// The rules match the other editor actions: exactly one EditPart, whose model is a
		// Composition or FCMNode and not a proxy block.
		if (!(model instanceof Composition) && !(model instanceof FCMNode))
			return null;

		// Exclude selection of proxy nodes
		//
		if (model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model))
			return null;

		return model;
	}

	protected boolean validateResource(IResource resource) {
		// Only an existing resource of type FILE can pass. Null, missing resources and folders
		// return false.
		if (resource == null || !resource.exists()) {
			return false;
		}

		if (resource.getType() != IResource.FILE) {
			return false;
		}
		InputStream is = null;
		try {
			is = ((IFile) resource).getContents();
			// available() estimates the bytes readable without blocking, and a non-zero value is
			// taken to mean the file is not empty. Any exception while reading counts as invalid.
			if (is.available() != 0) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			// The stream is closed in all cases, and errors from closing are swallowed so they
			// cannot replace the result.
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	private Command getCreateCommand(IResource resource) {

		// The command comes from the composite edit part at the root of the primary viewer. The
		// new element is placed at the fixed point (20, 20).
		FCBGraphicalEditorPart editor = (FCBGraphicalEditorPart) getWorkbenchPart();
		FCBCompositeEditPart compositeEditPart = (FCBCompositeEditPart) editor
				.getPrimaryViewer().getRootEditPart().getContents();

		// The request is kept in a field so that selectAddedObject can later find the object that
		// this request created.
		createRequest = new CreateRequest();
		createRequest.setFactory(new SequenceFlowCreationFactory(
				(OperationResource) resource,
				getNodeURI(resource),
				getProjectName(resource)));
		createRequest.setLocation(new Point(20, 20));

		return compositeEditPart.getCommand(createRequest);
	}

	private void selectAddedObject() {
		Object model = createRequest.getNewObject();
		// There is nothing to select until the request has produced a new object.
		if (model == null) {
			return;
		}

		// Only select the last item created
		//
		FCBGraphicalEditorPart editor = (FCBGraphicalEditorPart) getWorkbenchPart();
		EditPartViewer viewer = editor.getPrimaryViewer();

		// Focus moves to the viewer first. The viewer is flushed so the new model's edit part is
		// up to date before it is looked up and selected.
		viewer.getControl().forceFocus();
		Object editpart = viewer.getEditPartRegistry().get(model);
		if (editpart instanceof EditPart) {
			viewer.flush();
			viewer.select((EditPart) editpart);
		}

		// Resetting the field keeps a finished request from being reused for a later selection.
		createRequest = null;
	}

	private static String getNodeURI(IResource resource) {
		if (resource == null) {
			return null;
		}

		IPath path = resource.getFullPath();
		// The project segment is dropped. For example, "/Proj/flows/a.seqflow" becomes
		// "flows/a.seqflow".
		return path.removeFirstSegments(1).toString();
	}

	private static String getProjectName(IResource resource) {
		if (resource == null) {
			return null;
		}

		IPath path = resource.getFullPath();
		// The first segment of the full path is the project. For example, "/Proj/flows/a.seqflow"
		// gives "Proj".
		return path.segment(0);
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {

		// The action is always enabled, whatever the current selection is.
		return true;
	}
}
