/*
 * Opens a terminal properties dialog for one selected flow composition or non-proxy node, passing
 * the editor's command stack, and then has the editor refresh that node. The static init gives
 * this action and the retarget action from createRetargetAction the same id, label and tooltip.
 * The action is always enabled, and the selection is only filtered when run is called.
 */
package com.ibm.etools.seqflow.editor.internal.actions;

import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.properties.TerminalPropertiesDialog;

import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Actions class to edit the terminals of the selected node
 */
public class AddSwitchTerminalsAction extends SelectionAction {

	public static final String copyright = "Licensed Materials - Property of Acme " //$NON-NLS-1$
		+ "5724-E115724-E26AIMCSFM00 5724T07 " //$NON-NLS-1$
		+ "(C) Copyright Acme Ltd. 2002, 2008 All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Acme Ltd."; //$NON-NLS-1$

		private static final ResourceBundle BUNDLE =
			SequenceFlowEditorPlugin.getInstance().getResourceBundle();

		private static final String ACTION_LABEL =
			"AddSwitchTerminalsAction."; //$NON-NLS-1$

	/**
	 * Create an add switch terminals action
	 * @param editor the editor
	 */
	public AddSwitchTerminalsAction(MFTGraphicalEditorPart editor) {
		super(editor);
	}

	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	@Override
    protected void init() {
		setLazyEnablementCalculation(false);
		init(this);
	}

	/**
	 * Label and tooltip keys are AddSwitchTerminalsAction.label and
	 * AddSwitchTerminalsAction.tooltip in the editor plugin's bundle.
	 */
	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.seqflow.editor.action.AddSwitchTerminal"); //$NON-NLS-1$
		action.setText(BUNDLE.getString(ACTION_LABEL + "label")); //$NON-NLS-1$
		action.setToolTipText(BUNDLE.getString(ACTION_LABEL + "tooltip")); //$NON-NLS-1$
		action.setEnabled(true); 
		return action;
	}
	
	@Override
    public void run() {
		run((EObject) getSelectedObject());
	}

	/**
	 * Returns the model of the single selected edit part when it is a Composition or an FCMNode
	 * and not a proxy FCMBlock. Several selected objects, a selection that is not an edit part, or
	 * any other model give null.
	 */
	private Object getSelectedObject() {
		List objects = getSelectedObjects();
		if ( objects.size() != 1 || !(objects.get(0) instanceof EditPart) ) {
			return null;
		}
		Object model = ((EditPart) getSelectedObjects().get(0)).getModel();
		if ( !(model instanceof Composition) && !(model instanceof FCMNode) ) {
			return null;
		}
		if ( model instanceof FCMBlock && MOF.isProxyNode((FCMBlock) model) ) {
			return null;
		}
		return model;
	}
	
	/**
	 * Gives the dialog the editor input, the selection and the command stack. After open returns,
	 * it casts the selection to Node so the editor can refresh it.
	 */
	public void run(EObject selection) {
		TerminalPropertiesDialog dlg = 
			new TerminalPropertiesDialog(SequenceFlowEditorPlugin.getInstance().getShell());
		dlg.setEditorInput(((IEditorPart) getWorkbenchPart()).getEditorInput());
		dlg.setSelection(selection, this.getCommandStack());
		dlg.open();
		
		((MFTGraphicalEditorPart)getWorkbenchPart()).refreshNode((Node) selection);
	}

	@Override
    protected boolean calculateEnabled() {
		return true;
	}

	private FCBNodeEditPart getSelectedNodeEditpart() {
		List objects = getSelectedObjects();
		if ( objects.size() != 1 ) {
			return null;
		}
		Object object = objects.get(0);
		if ( !(object instanceof FCBNodeEditPart) ) {
			return null;
		}
		return (FCBNodeEditPart) object;
	}
}
