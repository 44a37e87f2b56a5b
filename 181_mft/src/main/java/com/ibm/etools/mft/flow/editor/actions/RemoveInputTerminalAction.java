/*
 * Removes one dynamic input terminal from the selected block, along with each inbound connection
 * that ends on it. run calls getTerminalName, which shows a selection dialog and stores the choice
 * in the inherited terminalName field. createRemoveInConnectionsCommand reads that field, so it is
 * only meaningful after a successful prompt. Both removals go into one compound command; the edit
 * part is then refreshed and the property pages are told the terminal name.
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
 * Action to remove an input terminal to a FCMBlock.
 */
public class RemoveInputTerminalAction extends TerminalAction {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	private static final String ACTION_LABEL = MsgFlowStrings.RemoveInputTerminalAction_label;
	private static final String ACTION_TOOLTIP = MsgFlowStrings.RemoveInputTerminalAction_tooltip;

	/**
	 * Construct a new action.
	 * 
	 * @param part
	 *            the FCBGraphicalEditorPart for which this action is to be used.
	 */
	public RemoveInputTerminalAction(FCBGraphicalEditorPart part) {
		super(part);
	}
	
	/**
	 * Builds the workbench-level retarget action; init gives it the same id, label and tooltip as
	 * each editor instance, so the two can be paired by id.
	 */
	public static RetargetAction createRetargetAction() {
		RetargetAction action = new RetargetAction(null, null);
		return (RetargetAction)init( action );
	}
	
	
	@Override
	protected void init() {

		setLazyEnablementCalculation(false);		
		init(this);
	}
	
	private static IAction init( IAction action ) {
		
		action.setId( "com.ibm.etools.mft.flow.action.RemoveInputTerminal" ); //$NON-NLS-1$
		action.setText( ACTION_LABEL );
		action.setToolTipText( ACTION_TOOLTIP );
		action.setEnabled(false);
		
		return action;
	}

	public void run() {
		FCMNode fcmNode = getSelectedNode();
		// Because && short-circuits, the dialog opens only for a block selection, and a cancelled
		// or rejected prompt leaves the model untouched.
		if (fcmNode != null && fcmNode instanceof FCMBlock && getTerminalName((FCMBlock) fcmNode)) {
			CompoundCommand removeTerminalCommand = new CompoundCommand(IFCBCommandLabels.REMOVE_TERMINAL);
			CompoundCommand removeInCommand = createRemoveInConnectionsCommand((FCMBlock) fcmNode);
			// A GEF CompoundCommand with no children cannot execute, so with no matching
			// connections only the terminal removal is added. For a terminal with two inbound
			// connections, the compound holds two connection removals and then one terminal
			// removal.
			if (removeInCommand != null && removeInCommand.canExecute()) {
				removeTerminalCommand.add(removeInCommand);
			}
			// This is added after the connection removals, so they run first and no connection
			// still names the terminal when it is removed.
			removeTerminalCommand.add(new RemoveTerminalCommand((FCMBlock) fcmNode, terminalName, getEditPart(),
					false));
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
	 * Adds one removal, tied to the block's composition, for each inbound connection whose target
	 * terminal name equals terminalName.
	 */
	protected CompoundCommand createRemoveInConnectionsCommand(FCMBlock node) {
		CompoundCommand cmd = new CompoundCommand();
		List inConnections = node.getInbound();
		for (int ii = 0; ii < inConnections.size(); ii++) {
			FCMConnection sc = (FCMConnection) inConnections.get(ii);
			if (sc != null && sc.getTargetTerminalName().equals(terminalName)) {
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
		EList terminals = (EList) fcmBlock.getDynamicInTerminals();
		// With no dynamic input terminals, this returns false before any dialog opens.
		if (terminals.size() == 0) {
			return false;
		}
		
	    // Display names are offered, but the chosen value is looked up with getInTerminal, so it
	    // must resolve to a real terminal name.
	    String[] names = new String[terminals.size()];
		for (int ii=0; ii<terminals.size(); ii++) {
			names[ii] = MOF.getTerminalDisplayName((Terminal) terminals.get(ii));
		}
		
		Point loc = getScreenLocation();
		SimpleSelectValueDialog dialog = new SimpleSelectValueDialog(MsgFlowStrings.RemoveInputTerminalDialog_selectTerminalLabel, names, loc.x, loc.y, "com.ibm.etools.mft.fcb.RemoveInputTerminalDialog"); //$NON-NLS-1$
		dialog.open();
		if (dialog.getReturnCode() == Window.OK) {
			// The field is set before it is checked, so a rejected name stays in it until the next
			// prompt.
			terminalName = dialog.getValue();
			
			// A name with no matching input terminal shows an error and returns false, so run does
			// nothing.
			if ((terminalName != null) && (fcmBlock.getInTerminal(terminalName) == null)) {	
				MessageDialog
					.openError(
						MsgFlowToolingPlugin.getInstance().getShell(), 
							MsgFlowStrings.Error, 
								(NLS.bind(MsgFlowStrings.DynamicTerminals_error_noTerminal, terminalName))); 
				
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
			EList terminals = (EList)fcmNode.getDynamicInTerminals();
			// The node's EMF class is cast to FCMComposite to read whether its type allows dynamic
			// input terminals. The action is enabled only when that flag is set and at least one
			// such terminal exists.
			FCMComposite encoreBlock = (FCMComposite)(fcmNode.eClass());
			if (encoreBlock.isDynamicInputTerminals() && (terminals!=null && terminals.size()>0))
				return true;
		}

		return false;
	}
	
}
