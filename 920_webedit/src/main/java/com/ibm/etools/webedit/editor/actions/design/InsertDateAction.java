/*
 * Builds the command that puts a user-chosen date or time string into the page. getCommandForExec
 * opens a date-and-time dialog and wraps its text in a ReplaceStringCommand, while
 * getCommandForUpdate hands back one cached ReplaceStringCommand with empty text. Both return null
 * when there is no edit domain target.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.ReplaceStringCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertDateAndTimeDialog;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Insert a date value
 *
 */
public class InsertDateAction extends HTMLEditorAction {

	/** A command for command-stack. */
	private ReplaceStringCommand commandForUpdate = null;

	/*
	 * @see HTMLEditorAction#HTMLEditorAction(String, String)
	 */
	public InsertDateAction(String id, String label) {
		super(id, label);
	}

	/*
	 * @see HTMLEditorAction#HTMLEditorAction(String, String, String)
	 */
	public InsertDateAction(String id, String label, String iconResourcePath) {
		super(id, label, iconResourcePath);
	}

	/*
	 * @see HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {

		// Stays null when the dialog is not confirmed with OK, so the caller gets null and nothing
		// is inserted.
		ReplaceStringCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		InsertDateAndTimeDialog dlg = new InsertDateAndTimeDialog(target.getDialogParent());
		if (dlg.open() == Dialog.OK) {
			String date = dlg.getString();
			// The second argument is true here and in the update command, so both commands are
			// built the same way.
			cmd = new ReplaceStringCommand(date, true);
		}

		return cmd;
	}

	/*
	 * @see HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		HTMLEditDomain target = getTarget();
		// Unlike getCommandForExec, this method checks the target before touching the cache, so no
		// cached command is created while no target exists.
		if (target == null)
			return null;

		if (commandForUpdate == null) {
			// Created on the first call that has a target and reused afterwards; its empty text
			// means it never carries real content.
			commandForUpdate = new ReplaceStringCommand("", true); //$NON-NLS-1$
		}
		return commandForUpdate;
	}

}
