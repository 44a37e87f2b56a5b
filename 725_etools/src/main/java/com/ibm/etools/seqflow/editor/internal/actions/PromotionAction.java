/*
 * Provides a sequence-flow editor action that opens a PromotionDialog for the single selected
 * non-proxy FCMBlock or Composition. The static init(IAction) sets the id, label and tooltip and
 * starts the action disabled. Both the editor-local instance (through init()) and the retarget
 * placeholder from createRetargetAction share that setup, so they carry the same id. Enablement is
 * recomputed eagerly from getSelectedObject. run hands the dialog the owning flow, the optional
 * selected node and the editor's command stack.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.promotion.PromotionDialog;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.RetargetAction;

public class PromotionAction extends SelectionAction {

	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The bundle and both strings are resolved once, when the class loads, so a missing key throws
	 * MissingResourceException at that point rather than when the action is shown.
	 */
	private static final ResourceBundle BUNDLE =
		SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	private static final String ACTION_LABEL = BUNDLE.getString("PromotionAction.label");
	private static final String ACTION_TOOLTIP = BUNDLE.getString("PromotionAction.tooltip");


	public PromotionAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	/**
	 * The RetargetAction is created with a null id and text, and init fills them in, so it matches
	 * the editor's own PromotionAction.
	 */
	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	protected void init() {
		// Turning lazy calculation off makes the action refresh its enabled state on each
		// selection change instead of only when it is queried.
		setLazyEnablementCalculation(false);
		init(this);
	}

	private static IAction init(IAction action) {

		// Setup the basic of the action
		//
		action.setId("com.ibm.etools.seqflow.editor.action.PromoteProperty"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);

		// The action starts disabled, and calculateEnabled turns it on only once a valid selection
		// exists.
		action.setEnabled(false);

		return action;
	}

	public void run() {
		PromotionDialog dlg =
			new PromotionDialog(SequenceFlowEditorPlugin.getInstance().getShell());

		Object selObj = getSelectedObject();
		FCMComposite currentFlow = null;
		FCMBlock selectedNode = null;
		// For a selected block, the flow is the composite of the block's own composition. For a
		// selected composition, selectedNode stays null, so the dialog gets only the flow.
		if (selObj instanceof FCMBlock) {
			selectedNode = (FCMBlock) selObj;
			currentFlow = selectedNode.getComposition().getComposite();
		} else if (selObj instanceof Composition) {
			currentFlow = ((Composition) selObj).getComposite();
		}

		dlg.setFlow(currentFlow);
		dlg.setSelection(selectedNode);
		dlg.setCommandStack(getCommandStack());
		dlg.open();
	}

	/**
	* @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	*/
	protected boolean calculateEnabled() {

		// The action is enabled exactly when getSelectedObject finds an acceptable model.
		if (getSelectedObject() != null)
			return true;

		return false;
	}

	/**
	 * Returns the EObject represented by the SINGLE selected EditPart. If the selection consists of 
	 * multiple EditParts, or of one EditPart with no model attached, <code>null</code> is returned.
	 * 
	 * @return  an EObject representing the selected node or composition
	 */
	private Object getSelectedObject() {

		List objects = getSelectedObjects();
		// Only a single EditPart qualifies. For example, selecting two nodes gives a list size of
		// 2 and therefore null.
		if (objects.size() != 1 || !(objects.get(0) instanceof EditPart))
			return null;

		Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
		// Unlike PropertiesAction, this accepts only FCMBlock or Composition models, not any
		// FCMNode.
		if (!(model instanceof Composition) && !(model instanceof FCMBlock))
			return null;

		// Exclude selection of proxy nodes
		//
		if (model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model))
			return null;

		return model;
	}

}
