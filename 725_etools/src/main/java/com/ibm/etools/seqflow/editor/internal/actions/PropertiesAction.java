/*
 * Provides a sequence-flow editor action that opens a PropertiesDialog for the single selected
 * non-proxy FCMNode or Composition. The static init(IAction) gives the action its id, label,
 * tooltip and the workbench Properties command id, and starts it disabled. That setup is shared by
 * the editor-local instance and the retarget action. run() resolves the selection, while
 * run(EObject) lets a caller open the dialog for a given object. Both pass the editor input and
 * the command stack to the dialog.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.properties.PropertiesDialog;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

public class PropertiesAction extends SelectionAction {

	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final ResourceBundle BUNDLE =
		SequenceFlowEditorPlugin.getInstance().getResourceBundle();
	/**
	 * Both strings are looked up once, when the class loads. A missing key throws
	 * MissingResourceException at that time.
	 */
	private static final String ACTION_LABEL = BUNDLE.getString("PropertiesAction.label");
	private static final String ACTION_TOOLTIP = BUNDLE.getString("PropertiesAction.tooltip");


	public PropertiesAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	/**
	 * The retarget action gets the same id and text as the editor's own PropertiesAction, so the
	 * two correspond.
	 */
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
		action.setId("com.ibm.etools.seqflow.editor.action.Properties"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		// Binding to the standard workbench Properties command lets that command's key binding
		// trigger this action.
		action.setActionDefinitionId("org.eclipse.ui.file.properties"); //$NON-NLS-1$

		action.setEnabled(false);

		return action;
	}

	public void run() {
		// This forwards the model chosen by getSelectedObject. That model is null when the
		// selection does not qualify.
		run((EObject) getSelectedObject());
	}

	public void run(EObject selection) {
		PropertiesDialog dlg =
			new PropertiesDialog(SequenceFlowEditorPlugin.getInstance().getShell());
		// The dialog needs the editor input, so the workbench part is assumed to be an
		// IEditorPart.
		dlg.setEditorInput(((IEditorPart) getWorkbenchPart()).getEditorInput());
		dlg.setSelection(selection, getCommandStack());
		dlg.open();
	}

	/**
	* @see org.eclipse.gef.ui.actions.WorkbenchPartAction#calculateEnabled()
	*/
	protected boolean calculateEnabled() {

		// The action is enabled only while getSelectedObject returns a model.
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
		if (objects.size() != 1 || !(objects.get(0) instanceof EditPart))
			return null;

		Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
		// Any FCMNode qualifies here, which is wider than PromotionAction's FCMBlock-only check.
		// Proxy blocks are still rejected below.
		if (!(model instanceof Composition) && !(model instanceof FCMNode))
			return null;

		// Exclude selection of proxy nodes
		//
		if (model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model))
			return null;

		return model;
	}

}
