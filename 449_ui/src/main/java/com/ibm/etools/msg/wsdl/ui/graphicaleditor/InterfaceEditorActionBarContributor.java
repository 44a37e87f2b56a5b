/*
 * Registers the interface editor's actions with the workbench. These are undo, redo and zoom, plus
 * labelled retarget actions for deleting, adding operations, inputs, outputs and faults, and
 * moving items up or down. Each labelled action gets a command id so that key bindings reach it.
 * Global keys for revert, print, cut, copy, paste and select all are declared so the active
 * editor's handlers can serve them. contributeToMenu looks the actions up by the ids registered in
 * buildActions, so the ids in the two methods must match exactly.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.actions.AddOneWayOperationAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.AddRequestResponseOperationAction;
import com.ibm.etools.msg.wsdl.ui.internal.actions.DeleteSelectedAction;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.gef.ui.actions.ZoomInRetargetAction;
import org.eclipse.gef.ui.actions.ZoomOutRetargetAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.LabelRetargetAction;
import org.eclipse.ui.actions.RetargetAction;

public class InterfaceEditorActionBarContributor extends ActionBarContributor {

	private static final String copyright = "Licensed Material - Property of Example Vendor  " + //$NON-NLS-1$
			"5724-I66 (C) Copyright Example Vendor 2005, 2012 - All Rights Reserved. " + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Vendor."
					.intern();

	protected void buildActions() {
		addRetargetAction(new UndoRetargetAction());

		addRetargetAction(new RedoRetargetAction());


		// A LabelRetargetAction starts with the default text shown here and takes on the label of
		// whatever handler the active editor supplies for this id.
		RetargetAction action = new LabelRetargetAction(
				"com.ibm.etools.msg.wsdl.ui.action.delete_selected_item_action", DeleteSelectedAction.getDeleteItemDefaultText()); //$NON-NLS-1$
		// Linking the action to a command id is what lets a key binding trigger it.
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.deleteSelectedItem"); //$NON-NLS-1$
		addRetargetAction(action);

		action = new LabelRetargetAction("com.ibm.etools.msg.wsdl.ui.action.add_req_resp_op__action", //$NON-NLS-1$
				AddRequestResponseOperationAction.getDefaultText());
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addRequestResponseOp"); //$NON-NLS-1$
		addRetargetAction(action);

		action = new LabelRetargetAction("com.ibm.etools.msg.wsdl.ui.action.add_oneway_op__action", //$NON-NLS-1$
				AddOneWayOperationAction.getDefaultText());
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addOneWayOp"); //$NON-NLS-1$
		addRetargetAction(action);

		action = new LabelRetargetAction("com.ibm.etools.msg.wsdl.ui.action.add_input_action", //$NON-NLS-1$
				IEMessages.InterfaceEditorActionBarContributor_4);
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addInput"); //$NON-NLS-1$
		addRetargetAction(action);

		action = new LabelRetargetAction("com.ibm.etools.msg.wsdl.ui.action.add_output_action", //$NON-NLS-1$
				IEMessages.InterfaceEditorActionBarContributor_5);
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addOutput"); //$NON-NLS-1$
		addRetargetAction(action);

		action = new LabelRetargetAction("com.ibm.etools.msg.wsdl.ui.action.add_fault_action", //$NON-NLS-1$
				IEMessages.InterfaceEditorActionBarContributor_6);
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.addFault"); //$NON-NLS-1$
		addRetargetAction(action);

		action = new LabelRetargetAction("com.ibm.etools.msg.wsdl.ui.action.move_selected_item_up_action", //$NON-NLS-1$
				IEMessages.InterfaceEditorActionBarContributor_7);
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.moveSelectedItemUp"); //$NON-NLS-1$
		addRetargetAction(action);

		action = new LabelRetargetAction("com.ibm.etools.msg.wsdl.ui.action.move_selected_item_down_action", //$NON-NLS-1$
				IEMessages.InterfaceEditorActionBarContributor_8);
		action.setActionDefinitionId("com.ibm.etools.msg.wsdl.ui.command.moveSelectedItemDown"); //$NON-NLS-1$
		addRetargetAction(action);

		addRetargetAction(new ZoomInRetargetAction());

		addRetargetAction(new ZoomOutRetargetAction());

	}

	/**
	 * Declaring these ids lets the active editor's own handlers for the standard workbench
	 * commands be connected to the action bars.
	 */
	protected void declareGlobalActionKeys() {
		addGlobalActionKey(ActionFactory.REVERT.getId());

		addGlobalActionKey(ActionFactory.PRINT.getId());

		addGlobalActionKey(ActionFactory.CUT.getId());

		addGlobalActionKey(ActionFactory.COPY.getId());

		addGlobalActionKey(ActionFactory.PASTE.getId());

		addGlobalActionKey(ActionFactory.SELECT_ALL.getId());
	}

	public void contributeToMenu(IMenuManager menuManager) {

		super.contributeToMenu(menuManager);
		// Relies on the workbench menu bar having an Edit menu at this path, because the result is
		// used directly.
		IMenuManager menu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);
		// Each id must match one registered in buildActions. The order of the adds is the order
		// shown in the menu, so delete comes last even though it is registered first.
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.add_req_resp_op__action")); //$NON-NLS-1$
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.add_oneway_op__action")); //$NON-NLS-1$
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.add_input_action")); //$NON-NLS-1$
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.add_output_action")); //$NON-NLS-1$
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.add_fault_action")); //$NON-NLS-1$
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.move_selected_item_up_action")); //$NON-NLS-1$
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.move_selected_item_down_action")); //$NON-NLS-1$
		menu.add(getAction("com.ibm.etools.msg.wsdl.ui.action.delete_selected_item_action")); //$NON-NLS-1$
	}

	/**
	 * Adds nothing beyond the superclass, so the toolbar gets only the default contributions.
	 */
	public void contributeToToolBar(IToolBarManager tbManager) {
		super.contributeToToolBar(tbManager);
	}
}
