package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.factories.CommentFactory;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertCommentDialog;
import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Insert a comment tag (HTML or JSP).
 *
 */
public class InsertCommentAction extends HTMLEditorAction {

	/**
	 * Selects the HTML comment dialog; it is the default when no type is passed to the
	 * constructor.
	 */
	public final static short BY_HTML_DIALOG = 1;
	/**
	 * Selects the JSP comment dialog, whose factory is built with the JSP flag set to true.
	 */
	public final static short BY_JSP_DIALOG = 2;

	/** A command for command-stack. */
	private InsertSolidCommand commandForUpdate = null;

	private short dialogType = BY_HTML_DIALOG;

	/**
	 * @param id 
	 * @param label 
	 */
	public InsertCommentAction(String id, String label) {
		super(id, label);
	}

	/**
	 * @param id 
	 * @param label 
	 * @param iconResourcePath full path to icon
	 * @param type dialog type to use by this action
	 */
	public InsertCommentAction(String id, String label, String iconResourcePath, short type) {
		super(id, label, iconResourcePath);
		dialogType = type;
	}

	/**
	 * @param id 
	 * @param label 
	 * @param type dialog type to use by this action
	 */
	public InsertCommentAction(String id, String label, short type) {
		super(id, label);
		dialogType = type;
	}

	/**
	 * @see HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {

		InsertSolidCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		// Any dialogType other than the two constants matches no case, so cmd stays null and
		// nothing is executed.
		switch (dialogType) {
		case BY_HTML_DIALOG :
			InsertCommentDialog dlg = new InsertCommentDialog(target.getDialogParent(), 1);
			// Cancelling the dialog leaves cmd null, so no command is built.
			if (dlg.open() == Dialog.OK) {
				String comment = dlg.getString();
				CommentFactory factory = new CommentFactory(comment, false);
				cmd = new InsertSolidCommand(factory);
			}
			break;

		case BY_JSP_DIALOG :
			dlg = new InsertCommentDialog(target.getDialogParent(), 2);
			if (dlg.open() == Dialog.OK) {
				String comment = dlg.getString();
				CommentFactory factory = new CommentFactory(comment, true);
				cmd = new InsertSolidCommand(factory);
			}
			break;
		}

		return cmd;
	}

	/**
	 * @see HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null) {
			// Built once with a fixed label string and reused on every update call; it is never
			// run with user text and always uses the HTML form, whatever dialogType is.
			commandForUpdate = new InsertSolidCommand(new CommentFactory(ResourceHandler.Action_INSERT_COMMENT, false));
		}
		return commandForUpdate;
	}

}
