/*
 * Opens a terminal properties dialog for the one selected node and refreshes that node in the
 * editor afterwards. Enablement requires a non-proxy node whose eClass is an Invoke with an
 * operation, and that operation's defining file must lie in a project with the terminal
 * application nature. The file is found from the operation's resource URI, or from its proxy URI
 * when it is unresolved. A static retarget-action factory shares the id, text and tooltip setup
 * with the instance through init(IAction).
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.properties.TerminalPropertiesDialog;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;
import org.eclipse.wst.wsdl.Operation;

public class AddInvokeTerminalsAction extends SelectionAction {
    public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Loaded once, when the class is initialized, from the plugin instance.
	 */
	private static final ResourceBundle BUNDLE = SequenceFlowEditorPlugin
			.getInstance().getResourceBundle();

	/**
	 * Key prefix; "label" and "tooltip" are appended to look up the texts.
	 */
	private static final String ACTION_LABEL = "AddITerminalsAction."; //$NON-NLS-1$

	public AddInvokeTerminalsAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	/**
	 * Create the RetargetAction for the global menu.
	 * 
	 * @return RetargetAction
	 */
	public static RetargetAction createRetargetAction() {
		// The id set by init lets this global action be bound to the editor's instance of the same
		// id.
		return (RetargetAction) init(new RetargetAction(null, null));

	}

	/**
	 * Turns off lazy enablement calculation and sets up the action's id,
	 * text and tooltip.
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		// Enablement is computed on each update instead of being deferred until asked for.
		setLazyEnablementCalculation(false);
		init(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.seqflow.editor.action.AddITerminal"); //$NON-NLS-1$
		action.setText(BUNDLE.getString(ACTION_LABEL + "label")); //$NON-NLS-1$
		action.setToolTipText(BUNDLE.getString(ACTION_LABEL + "tooltip")); //$NON-NLS-1$
		// Starts enabled; on the instance, calculateEnabled decides the state afterwards.
		action.setEnabled(true);
		return action;
	}

	public void run() {
		// calculateEnabled only allows running when the selection is a Node, so the selection is
		// non-null here.
		run((EObject) getSelectedObject());
	}

	private Object getSelectedObject() {
		List objects = getSelectedObjects();
		if (objects.size() != 1)
			return null;
		if (!(objects.get(0) instanceof EditPart))
			return null;
		// Same element as objects.get(0), since the list is fetched again.
		Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
		if (model instanceof Composition || model instanceof FCMNode) {
			// Proxy blocks are excluded, so they are never returned as a selection.
			if (model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model))
				return null;
			return model;
		}
		return null;
	}

	/**
	 * The dialog receives the editor input and the editor's command stack along with the selected
	 * object.
	 */
	public void run(EObject selection) {
		TerminalPropertiesDialog dlg = new TerminalPropertiesDialog(
				SequenceFlowEditorPlugin.getInstance().getShell());
		IEditorInput input = ((IEditorPart) getWorkbenchPart())
				.getEditorInput();
		dlg.setEditorInput(input);
		dlg.setSelection(selection, getCommandStack());
		// The node is refreshed right after open returns.
		dlg.open();
		((MFTGraphicalEditorPart) getWorkbenchPart()).refreshNode((Node) selection);
	}

	/**
	 * Enabled only for a single non-proxy Invoke node whose operation's file
	 * is in a project with the terminal application nature.
	 * 
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		// Stays false unless every check passes; a CoreException from the nature lookup is printed
		// and leaves it false.
		boolean enable = false;
		Object selection = getSelectedObject();
		if (selection != null && selection instanceof Node) {
			Node node = ((Node) selection);
			if (node instanceof FCMBlock) {
				if (MOF.isProxyNode((FCMBlock) node)) {
					return enable;
				}
			}
			// The test is on the node's eClass, not on the node itself.
			if (node.eClass() instanceof Invoke) {
				Invoke invoke = (Invoke) node.eClass();
				if (invoke.getOperation()!= null) {
					IFile wsdlFile = getFileFor(invoke.getOperation());
					try {
						if (wsdlFile != null && wsdlFile.getProject().hasNature("com.ibm.etools.sfm.TerminalAppNature"))  //$NON-NLS-1$
							enable = true;
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return enable;
	}

	/**
	 * Example: an operation from platform:/resource/Proj/x.wsdl has URI path
	 * /resource/Proj/x.wsdl; removing the first segment gives Proj/x.wsdl, which resolves to a
	 * workspace file handle whether or not the file exists.
	 */
	private IFile getFileFor(Operation op) {
		if (op == null) {
			return null;
		}
		IPath path = getPathFor(op);
		IPath temp = path.removeFirstSegments(1);
		IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(temp);
		return f;

	}

	/**
	 * An operation in a resource uses that resource's URI; an unresolved proxy uses its proxy URI;
	 * any other operation gets a stack dump and null.
	 */
	private IPath getPathFor(Operation op) {
		IPath path = null;
		if (op == null)
			return null;
		if (op.eResource() == null) {
			if (op.eIsProxy()) {
				URI proxy = ((InternalEObject) op).eProxyURI();
				path = new Path(proxy.path());
			} else {
				Thread.dumpStack();
				return null;
			}
		} else {
			path = new Path(op.eResource().getURI().path());
		}
		return path;
	}

	/**
	 * Returns the selected object which is a NodeEditpart or <code>null</code>
	 * if no NodeEditpart is currently selected. If more than one object is
	 * selected, then <code>null</code> is returned.
	 * 
	 * @return the selected object - a NodeEditpart, or <code>null</code>
	 */
	private FCBNodeEditPart getSelectedNodeEditpart() {
		List objects = getSelectedObjects();
		if (objects.size() != 1)
			return null;
		Object object = objects.get(0);
		if (!(object instanceof FCBNodeEditPart))
			return null;

		return (FCBNodeEditPart) object;
	}

}
