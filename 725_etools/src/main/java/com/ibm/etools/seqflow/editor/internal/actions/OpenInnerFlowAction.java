/*
 * Opens the inner flow of the single selected composition or composite node by passing its
 * Composition to MFTGraphicalEditorPart.switchToInnerFlow. The same id, label and tooltip, read
 * from the plugin resource bundle, are applied to this action and to the retarget action built by
 * createRetargetAction. Helper methods check that a workspace file exists and is non-empty, and
 * build a creation command for a sequence flow node at a fixed location. A later helper selects
 * the node that command created, and the pending CreateRequest is kept in a field between those
 * two steps.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.seqflow.resource.OperationResource;

import java.io.InputStream;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

public class OpenInnerFlowAction extends SelectionAction {
	public final static String copyright = "Licensed Materials - Property of Example Vendor 5724-E115724-E26AIMCSFM00 (C) Copyright Example Vendor 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Holds the label and tooltip strings, looked up under keys prefixed with PROPERTY_QUALIFIER,
	 * for example OpenInnerFlowAction.label.
	 */
	private static final ResourceBundle BUNDLE = SequenceFlowEditorPlugin
			.getInstance().getResourceBundle();
	private final static String PROPERTY_QUALIFIER = "OpenInnerFlowAction."; //$NON-NLS-1$

	/**
	 * Set by getCreateCommand and later read and cleared by selectAddedObject, so the command must
	 * be built and executed before selection is attempted.
	 */
	private CreateRequest createRequest;

	public OpenInnerFlowAction(MFTGraphicalEditorPart part) {
		super(part);
	}

	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	protected void init() {
		// Enablement is computed eagerly rather than on demand, and calculateEnabled always
		// returns true.
		setLazyEnablementCalculation(false);
		init(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.seqflow.editor.action.OpenInnerFlowAction"); //$NON-NLS-1$
		action.setText(BUNDLE.getString(PROPERTY_QUALIFIER + "label")); //$NON-NLS-1$
		action.setToolTipText(BUNDLE.getString(PROPERTY_QUALIFIER + "tooltip")); //$NON-NLS-1$
		action.setEnabled(true);

		return action;
	}

	public void run() {
		InputStream contents = null;
		Command createCommand = null;
		// A selected Composition is opened as it is. Otherwise the node's EClass is treated as an
		// FCMComposite and its composition is opened.
		EObject selectedObject = (EObject) getSelectedObject();
		Composition outputScl;
		if (selectedObject instanceof Composition)
			outputScl = (Composition) selectedObject;
		else
			outputScl = ((FCMComposite) selectedObject.eClass())
					.getComposition();

		MFTGraphicalEditorPart graphicalEditorPart = (MFTGraphicalEditorPart) getWorkbenchPart();
		graphicalEditorPart.switchToInnerFlow(outputScl);
	}

	/**
	 * Yields the model only when exactly one EditPart is selected and its model is a Composition
	 * or an FCMNode that is not a proxy block. Every other case returns null.
	 */
	private Object getSelectedObject() {
		List selectedEditParts = getSelectedObjects();
		if (selectedEditParts.size() == 1
				&& selectedEditParts.get(0) instanceof EditPart) {
			Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
			if (model instanceof Composition || model instanceof FCMNode) {
				if (model instanceof FCMBlock
						&& MOF.isProxyNode((FCMBlock) model))
					return null;
				return model;
			}
		}
		return null;
	}

	/**
	 * Accepts only an existing file whose stream reports available bytes. Folders, missing
	 * resources, empty files and any exception while reading all give false. The stream is closed
	 * in finally, and failures on close are ignored.
	 */
	protected boolean validateResource(IResource resource) {
		if (resource != null && resource.exists()) {
			if (resource.getType() != IResource.FILE)
				return false;
			InputStream contents = null;
			try {
				contents = ((IFile) resource).getContents();
				if (contents.available() == 0)
					return false;
			} catch (Exception e) {
				return false;
			} finally {
				try {
					contents.close();
				} catch (Exception e) {
					// do nothing
				}
			}
			return true;
		}
		return false;
	}

	private Command getCreateCommand(IResource resource) {
		FCBCompositeEditPart parent = null;
		FCBGraphicalEditorPart graphicalEditorPart = (FCBGraphicalEditorPart) getWorkbenchPart();
		parent = (FCBCompositeEditPart) graphicalEditorPart.getPrimaryViewer()
				.getRootEditPart().getContents();
		createRequest = new CreateRequest();
		createRequest.setFactory(new SequenceFlowCreationFactory(
				(OperationResource) resource, getNodeURI(resource),
				getProjectName(resource)));
		// The new node is placed at the fixed point (20, 20) inside the top-level contents edit
		// part, which supplies the command.
		createRequest.setLocation(new Point(20, 20));
		return parent.getCommand(createRequest);
	}

	private void selectAddedObject() {
		Object addedObject = createRequest.getNewObject();
		if (addedObject == null)
			return;
		FCBGraphicalEditorPart graphicalEditorPart = (FCBGraphicalEditorPart) getWorkbenchPart();
		EditPartViewer viewer = graphicalEditorPart.getPrimaryViewer();
		viewer.getControl().forceFocus();
		Object editPart = viewer.getEditPartRegistry().get(addedObject);
		if (editPart instanceof EditPart) {
			// Flushing first lets the viewer process its pending updates before the new edit part
			// is selected.
			viewer.flush();
			viewer.select((EditPart) editPart);
		}
		createRequest = null;
	}

	private static String getNodeURI(IResource resource) {
		if (resource == null)
			return null;
		// For the path /Proj/flows/a.x this drops the project segment and gives flows/a.x, while
		// getProjectName returns Proj for the same path.
		return resource.getFullPath().removeFirstSegments(1).toString();
	}

	private static String getProjectName(IResource resource) {
		if (resource == null)
			return null;
		return resource.getFullPath().segment(0);
	}

	protected boolean calculateEnabled() {
		return true;
	}
}
