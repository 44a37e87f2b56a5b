package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.ImportSourceCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertHtmlTagDialog;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.Dialog;

/**
 * Insert a piece of HTML 
 * 
 * @see ImportSourceCommand
 */
public class InsertHtmlAction extends HTMLEditorAction {

	/** A command for command-stack. */
	private ImportSourceCommand commandForUpdate = null;

	/**
	 * @param id 
	 * @param label 
	 */
	public InsertHtmlAction(String id, String label) {
		super(id, label);
	}

	/**
	 * @param id 
	 * @param label 
	 * @param iconResourcePath full path to icon
	 */
	public InsertHtmlAction(String id, String label, String iconResourcePath) {
		super(id, label, iconResourcePath);
	}

	/**
	 * @see HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {

		ImportSourceCommand cmd = null;

		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		InsertHtmlTagDialog dlg = new InsertHtmlTagDialog(target.getDialogParent());
		if (dlg.open() == Dialog.OK) {
			String html = dlg.getString();
			// A cancelled dialog or empty text gives no command.
			if (html != null && html.length() > 0) {
				// The text is prefixed with an opening HTML and BODY tag, so it is imported as
				// body content.
				cmd = new ImportSourceCommand("<HTML><BODY>" + html); //$NON-NLS-1$
			}
		}

		return cmd;
	}

	/**
	 * @see HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null) {
			// The update command uses fixed text and is cached; it never carries the user's HTML.
			commandForUpdate = new ImportSourceCommand("HTML"); //$NON-NLS-1$
		}
		return commandForUpdate;
	}

}
