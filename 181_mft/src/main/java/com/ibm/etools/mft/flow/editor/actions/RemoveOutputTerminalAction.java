/*
 * Removes one dynamic output terminal from the selected block, together with each outbound
 * connection that starts from it. getTerminalName prompts for the terminal and leaves the choice
 * in the inherited terminalName field. createRemoveOutConnectionsCommand and run both depend on
 * that field, so the prompt must succeed first. The connection removals and the terminal removal
 * run as a single compound command. The edit part is refreshed afterwards, and the property pages
 * receive the removed name.
 */
package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBRemoveConnectionCommand;
import com.ibm.etools.fcb.commands.IFCBCommandLabels;
import com.ibm.etools.fcb.dialogs.SimpleSelectValueDialog;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.commands.RemoveTerminalCommand;
import com.ibm.etools.mft.flow.xproperties.PropertiesManager;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Action to remove an output terminal to a FCMBlock.
 */
public class RemoveOutputTerminalAction extends TerminalAction {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	private static final String ACTION_LABEL = MsgFlowStrings.RemoveOutputTerminalAction_label;
	private static final String ACTION_TOOLTIP = MsgFlowStrings.RemoveOutputTerminalAction_tooltip;

	/**
	 * Construct a new action.
	 * 
	 * @param part
	 *            the FCBGraphicalEditorPart for which this action is to be used.
	 */
	public RemoveOutputTerminalAction(FCBGraphicalEditorPart part) {
		super(part);
	}

	/**
	 * Creates the retarget action for the workbench; the shared init gives it the same id, text
	 * and tooltip as this action, so they can be matched by id.
	 */
	public static RetargetAction createRetargetAction() {
		RetargetAction action = new RetargetAction(null, null);
		return (RetargetAction) init(action);
	}

	@Override
	protected void init() {

		setLazyEnablementCalculation(false);
		init(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.mft.flow.action.RemoveOutputTerminal"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		action.setEnabled(false);
		return action;
	}

	public void run() {
		FCMNode fcmNode = getSelectedNode();
		// The prompt runs only once the node is known to be a block; a false result from it skips
		// every model change.
		if (fcmNode != null && fcmNode instanceof FCMBlock && getTerminalName((FCMBlock) fcmNode)) {
			CompoundCommand removeTerminalCommand = new CompoundCommand(IFCBCommandLabels.REMOVE_TERMINAL);
			CompoundCommand removeOutCommand = createRemoveOutConnectionsCommand((FCMBlock) fcmNode);
			// An empty GEF CompoundCommand reports that it cannot execute, so when no outbound
			// connection uses the terminal, nothing is added here.
			if (removeOutCommand != null && removeOutCommand.canExecute()) {
				removeTerminalCommand.add(removeOutCommand);
			}
			// This is queued after the connection removals, so those run first. The final argument
			// is true here and false in the input-terminal counterpart.
			removeTerminalCommand.add(new RemoveTerminalCommand((FCMBlock) fcmNode, terminalName, getEditPart(), true));
			execute(removeTerminalCommand);
			getEditPart().refresh();
			// Update property pages
			IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if (editor != null) {
				PropertiesManager manager = PropertiesManager.getPropertiesManager(editor);
				if (manager != null)
					manager.update(this, terminalName);
			}
		}
	}

	/**
	 * Matches outbound connections on the source terminal name. For example, with three outbound
	 * connections of which one leaves terminalName, the result holds one removal.
	 */
	protected CompoundCommand createRemoveOutConnectionsCommand(FCMBlock node) {
		CompoundCommand cmd = new CompoundCommand();
		List outConnections = node.getOutbound();
		for (int ii = 0; ii < outConnections.size(); ii++) {
			FCMConnection sc = (FCMConnection) outConnections.get(ii);
			if (sc != null && sc.getSourceTerminalName().equals(terminalName)) {
				cmd.add(new FCBRemoveConnectionCommand(sc, node.getComposition()));
			}
		}
		return cmd;
	}

	/**
	 * Prompt for a terminal name.
	 * 
	 * @param fcmBlock
	 *            the FCMBlock where the terminal name will be used
	 * @return true if the terminal is confirmed; false if cancelled
	 */
	protected boolean getTerminalName(final FCMBlock fcmBlock) {
		EList terminals = (EList) fcmBlock.getDynamicOutTerminals();
		// An empty dynamic output list returns false at once, without showing a dialog.
		if (terminals.size() == 0) {
			return false;
		}

		String[] names = new String[terminals.size()];
		for (int ii = 0; ii < terminals.size(); ii++) {
			// The dialog lists display names, and the selection is checked later through
			// getOutTerminal.
			names[ii] = MOF.getTerminalDisplayName((Terminal) terminals.get(ii));
		}

		Point loc = getScreenLocation();
		SimpleSelectValueDialog dialog = new SimpleSelectValueDialog(MsgFlowStrings.RemoveOutputTerminalDialog_selectTerminalLabel,
				names, loc.x, loc.y, "com.ibm.etools.mft.fcb.RemoveOutputTerminalDialog"); //$NON-NLS-1$
		dialog.open();
		if (dialog.getReturnCode() == Window.OK) {
			// Stored before validation, so a rejected name remains in the field.
			terminalName = dialog.getValue();

			// An unknown name shows an error dialog and returns false, which stops run.
			if ((terminalName != null) && (fcmBlock.getOutTerminal(terminalName) == null)) {
				MessageDialog.openError(MsgFlowToolingPlugin.getInstance().getShell(),
						MsgFlowStrings.Error, (NLS.bind(
								MsgFlowStrings.DynamicTerminals_error_noTerminal, terminalName)));
				return false;
			}
			return true;
		}

		return false;
	}

	/**
	 * Calculates whether this action should be enabled.
	 * 
	 * @return true if the action should be enabled
	 */
	protected boolean calculateEnabled() {
		FCMNode fcmNode = getSelectedNode();
		if (fcmNode instanceof FCMBlock) {
			EList terminals = (EList) fcmNode.getDynamicOutTerminals();
			// The block's EMF class, cast to FCMComposite, decides whether its type supports
			// dynamic output terminals. Enablement needs that flag and a non-null, non-empty
			// dynamic output list.
			FCMComposite encoreBlock = (FCMComposite) (fcmNode.eClass());
			if (encoreBlock.isDynamicOutputTerminals() && (terminals != null && terminals.size() > 0))
				return true;
		}

		return false;
	}

}
