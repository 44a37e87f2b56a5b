/*
 * Asks the user for a new name for a flow node through a rename dialog and applies it. The dialog
 * gets the node's display name, its composition, the parent shell and the mapping and ESQL warning
 * flags. On OK, a non-null value goes to a terminal-name command or a node-name command. The
 * command runs only when its workbench part is the graphical editor part.
 */
package com.ibm.etools.seqflow.editor.internal.commands;

import com.ibm.etools.fcb.commands.FCBUpdateNodeNameCommand;
import com.ibm.etools.fcb.commands.FCBUpdateTerminalNameCommand;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.seqflow.editor.internal.MFTGraphicalEditorPart;
import com.ibm.etools.seqflow.editor.internal.dialog.MFTRenameDialog;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

public class MFTRenameWarningCommand extends Command {
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 5724T07 (C) Copyright Sample Vendor 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	IWorkbenchPart workbenchPart;
	boolean warnMapping;
	boolean warnESQL;
	FCMNode node;

	public MFTRenameWarningCommand(IWorkbenchPart workbenchPart, FCMNode node, boolean warnMapping, boolean warnESQL) {
		this.workbenchPart = workbenchPart;
		this.node = node;
		this.warnMapping = warnMapping;
		this.warnESQL = warnESQL;
	}

	@Override
	public boolean canExecute() {
		// Execution is allowed only for MFTGraphicalEditorPart; execute reads the shell from this
		// part's site.
		return workbenchPart instanceof MFTGraphicalEditorPart;
	}

	@Override
	public void execute() {
		Shell shell = workbenchPart.getSite().getShell();
		
		MFTRenameDialog renameDialog =
				new MFTRenameDialog(node.getDisplayName(),
					node.getComposition(),
					shell, warnMapping, warnESQL);
			if (renameDialog.open() == Window.OK) {
			
			    String newName = renameDialog.getValue();

				Command cc = null;
			
				// update the display name only when a new name is typed
				if (newName != null) {
					// Source and sink nodes get the terminal-name command; any other node gets the
					// node-name command.
					if (node instanceof FCMSource || node instanceof FCMSink) {
						cc = new FCBUpdateTerminalNameCommand(node, newName);
					}
					else {
						cc = new FCBUpdateNodeNameCommand(node, newName);
					}
				}
				
				// The inner command runs directly, not through a command stack, and only if it can
				// execute. Cancelling or a null value leaves the node unchanged.
				if (cc != null) {
					if (cc.canExecute())
						cc.execute();
				}
			}

	}
}
