/*
 * Enables a rename action when exactly one edit part is selected and its model is an FCMNode.
 * Running it sends that edit part a direct-edit request, so the name is edited in place. The same
 * id, label and tooltip setup is applied either to this action through init() or to a new
 * RetargetAction through createRetargetAction. createRenameCommand is a separate path: it opens a
 * RenameDialog and returns a node-name or terminal-name update command, or null when the dialog is
 * cancelled or gives no value.
 */
package com.ibm.etools.fcb.actions;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.fcb.commands.FCBUpdateNodeNameCommand;
import com.ibm.etools.fcb.commands.FCBUpdateTerminalNameCommand;
import com.ibm.etools.fcb.dialogs.RenameDialog;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.RetargetAction;

public class FCBRenameAction extends SelectionAction {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	private static final String ACTION_LABEL = FCBPlugin.getString("RenameAction.label"); //$NON-NLS-1$
	private static final String ACTION_TOOLTIP = FCBPlugin.getString("RenameAction.tooltip"); //$NON-NLS-1$

    public FCBRenameAction(FCBGraphicalEditorPart part) {
    	super(part);
    }

    public static RetargetAction createRetargetAction() {
    	return (RetargetAction)init(new RetargetAction(null, null));
    }

    protected void init() {
    	// Turns off lazy enablement so calculateEnabled is evaluated on each update, not only when
    	// enablement is queried.
    	setLazyEnablementCalculation(false);
    	init(this);
    }

    /**
     * Shared by both creation paths; every instance starts disabled until a selection enables it.
     */
    private static IAction init(IAction action) {
        action.setId("com.ibm.etools.mft.fcb.action.Rename"); //$NON-NLS-1$
        action.setText(ACTION_LABEL);
        action.setToolTipText(ACTION_TOOLTIP);
        action.setEnabled(false);
        return action;
    }

    public void run() {
    	// This guard guarantees a single selected EditPart, so the get(0) cast below cannot fail.
    	if (getSelectedNode() == null)
    		return;
		EditPart editPart = (EditPart)super.getSelectedObjects().get(0);
		SelectionRequest request = new SelectionRequest();
		request.setType(RequestConstants.REQ_DIRECT_EDIT);
		editPart.performRequest(request);
	}

	protected Command createRenameCommand(FCMNode node) {
		Shell activeShell = FCBPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		RenameDialog dialog = new RenameDialog(node.getDisplayName(), node.getComposition(), activeShell);
		// Any close other than OK, such as cancel, yields no command.
		if(dialog.open() != Window.OK){
			return null;
		}
		String newName = dialog.getValue();
		if(newName != null){
			// FCMSource and FCMSink nodes are renamed through the terminal-name command; every
			// other node type uses the node-name command.
			if(!((node instanceof FCMSource) || (node instanceof FCMSink))){
				return new FCBUpdateNodeNameCommand(node, newName);
			}else{
				return new FCBUpdateTerminalNameCommand(node, newName);
			}
		}
		return null;
	}

    protected boolean calculateEnabled() {
    	if (getSelectedNode() != null)
    		return true;
		return false;
    }

    protected FCMNode getSelectedNode() {
    	List selectedObjects = super.getSelectedObjects();
		// Returns null for an empty selection, for two or more selected objects, or when the one
		// object is not an EditPart.
		if (selectedObjects.size() != 1 || !(selectedObjects.get(0) instanceof EditPart))
			return null;
		Object model = ((EditPart)selectedObjects.get(0)).getModel();
		if (model instanceof FCMNode)
			return (FCMNode)model;
		return null;
	}
}
