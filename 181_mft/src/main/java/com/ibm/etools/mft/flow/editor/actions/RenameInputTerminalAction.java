/*
 * Renames one dynamic input terminal of the selected block. createRenameTerminalCommand shows a
 * dialog listing the block's dynamic input terminals, asks for a new name, validates both names
 * and returns a RenameTerminalCommand, or null when anything fails. run executes a non-null
 * command and passes the old and new names to the property pages, so views showing the terminal
 * can follow the change. calculateEnabled allows the action only for blocks whose type permits
 * dynamic input terminals and that have at least one.
 */
package com.ibm.etools.mft.flow.editor.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.dialogs.RenamedTerminal;
import com.ibm.etools.fcb.dialogs.SimpleRenameValueDialog;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.editor.commands.RenameTerminalCommand;
import com.ibm.etools.mft.flow.xproperties.PropertiesManager;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Action to rename an input terminal to a FCMBlock.
 */
public class RenameInputTerminalAction extends TerminalAction {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$


	private static final String ACTION_LABEL = MsgFlowStrings.RenameInputTerminalAction_label;
	private static final String ACTION_TOOLTIP = MsgFlowStrings.RenameInputTerminalAction_tooltip;

	/**
	 * Construct a new action.
	 * 
	 * @param part
	 *            the FCBGraphicalEditorPart for which this action is to be used.
	 */
	public RenameInputTerminalAction(FCBGraphicalEditorPart part) {
		super(part);
	}
	
	/**
	 * Creates the retarget action; init gives it the same id, label and tooltip as the editor's
	 * instance, so the two match by id.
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
		
		action.setId( "com.ibm.etools.mft.flow.action.RenameInputTerminal" ); //$NON-NLS-1$
		action.setText( ACTION_LABEL );
		action.setToolTipText( ACTION_TOOLTIP );
		action.setEnabled(false);
		
		return action;
	}
	


	public void run() {
		FCMNode fcmNode = getSelectedNode();
		if (fcmNode != null && fcmNode instanceof FCMBlock ) {
			// A null result means the user cancelled or a validation error has already been shown,
			// so nothing is executed.
			Command renameCmd = createRenameTerminalCommand((FCMBlock)fcmNode);
			if (renameCmd != null) {
				execute(renameCmd);
				// Update property pages if the name of terminal changes
				
				IEditorPart editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				if (editor != null) {
					PropertiesManager manager = PropertiesManager.getPropertiesManager(editor);
					if (manager != null) 
						manager.update(this, new RenamedTerminal(((RenameTerminalCommand)renameCmd).getOldTerminalName(),((RenameTerminalCommand)renameCmd).getNewTerminalName()));
				}
			}
		}
	}
	
	protected Command createRenameTerminalCommand(FCMBlock node) {
		// The selection is fetched again here. The dynamic terminal list is read from it, while
		// the name checks below use the node argument.
		FCMNode fcmNode = getSelectedNode();
		if (!(fcmNode instanceof FCMBlock))
			return null;

		EList terminals = (EList)fcmNode.getDynamicInTerminals();
		
		// With no dynamic input terminals, this returns null without opening a dialog.
		if (terminals.size() == 0) {
			return null;
		}
		
	    String[] names = new String[terminals.size()];
		for (int ii=0; ii<terminals.size(); ii++) {
			names[ii] = MOF.getTerminalDisplayName((Terminal) terminals.get(ii));
		}
		
		Point loc = getScreenLocation();
		SimpleRenameValueDialog dialog = new SimpleRenameValueDialog(MsgFlowStrings.RenameInputTerminalDialog_selectTerminalLabel, names, MsgFlowStrings.RenameInputTerminalDialog_newTerminalLabel, loc.x, loc.y, "com.ibm.etools.mft.fcb.RenameInputTerminalDialog"); //$NON-NLS-1$
		dialog.open();
		if (dialog.getReturnCode() == Window.OK) {
			RenamedTerminal rt = (RenamedTerminal) dialog.getValue();
			// A dialog result missing either name is dropped silently, with no error shown.
			if ((rt == null) || (rt.getOriginalName()==null) || (rt.getNewName()==null)) {
				return null;
			}
			// The original name must resolve to an existing input terminal, or an error is shown
			// and null returned.
			if ((node.getInTerminal(rt.getOriginalName()) == null)) {	
				MessageDialog
					.openError(
						MsgFlowToolingPlugin.getInstance().getShell(),
							MsgFlowStrings.Error,
								(NLS.bind(MsgFlowStrings.DynamicTerminals_error_noTerminal, rt.getOriginalName())));
				return null;
			}	
			String newName = rt.getNewName();
			// The new name must be non-empty and a valid identifier; otherwise the invalid-name
			// error is shown, including for an empty string.
			if (newName != null && newName.length() > 0 && FCBUtils.isValidIdentifier(newName)) {
				// 1: duplicate terminal name, 2: duplicate terminal ID
				int retval = FCBUtils.isDuplicateInTerminalName(node.getInTerminals(), newName);
				if (retval == 1) {
					MessageDialog.openError(MsgFlowToolingPlugin.getInstance().getShell(), MsgFlowStrings.Error, (NLS.bind(MsgFlowStrings.DynamicTerminals_error_duplicateInTerminalName, newName)));
					return null;
				}
				else if (retval == 2) {
					MessageDialog.openError(MsgFlowToolingPlugin.getInstance().getShell(), MsgFlowStrings.Error, (NLS.bind(MsgFlowStrings.DynamicTerminals_error_duplicateInTerminalID, newName)));
					return null;
				}
			}
			else {
				MessageDialog.openError(MsgFlowToolingPlugin.getInstance().getShell(), MsgFlowStrings.Error, (NLS.bind(MsgFlowStrings.DynamicTerminals_error_invalidTerminalName, newName)));
				return null;
			}
			// The last argument is false, as in the input-terminal removal action.
			return new RenameTerminalCommand(node, rt.getOriginalName(), newName, false);
		}

		return null;
	}

	/**
	 * Calculates whether this action should be enabled.
	 * @return true if the action should be enabled
	 */
	protected boolean calculateEnabled() {
		FCMNode fcmNode = getSelectedNode();
		if (fcmNode instanceof FCMBlock) {
			EList terminals = (EList)fcmNode.getDynamicInTerminals();
			// The node's EMF class, as an FCMComposite, reports whether dynamic input terminals
			// are allowed. Both that flag and a non-empty list are needed to enable the action.
			FCMComposite encoreBlock = (FCMComposite)(fcmNode.eClass());
			if (encoreBlock.isDynamicInputTerminals() && (terminals!=null && terminals.size()>0))
				return true;
		}
		return false;
	}
	
}
