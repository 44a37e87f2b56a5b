/*
 * Asks for a name and a property through a dialog and builds an InsertSolidCommand around a
 * JspFactory of type 6 holding them. The update command uses an empty factory of the same type; it
 * is created once and then reused.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPGetPropertyDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertJSPGetPropertyAction extends HTMLEditorAction {

	private Command commandForUpdate = null;

	public InsertJSPGetPropertyAction(String id, String text) {
		this(id, text, null, null);
	}

	public InsertJSPGetPropertyAction(String id, String text, String tooltip, String image) {
		super(id, text, tooltip, image);
	}

	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		Command cmd = null;

		InsertJSPGetPropertyDialog dlg = new InsertJSPGetPropertyDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));

		// A cancelled dialog or a missing edit domain gives a null command. Attributes the dialog
		// returns as null are left off, while empty strings are still pushed.
		if (dlg.open() == Window.OK) {
			JspFactory factory = new JspFactory((short) 6);

			String value = null;

			value = dlg.getAttribute("name");
			if (value != null)
				factory.pushAttribute("name", value);

			value = null;
			value = dlg.getAttribute("property");
			if (value != null)
				factory.pushAttribute("property", value);

			cmd = new InsertSolidCommand(factory);
		}

		return cmd;
	}

	protected Command getCommandForUpdate() {
		// Cached after the first call, so every update check shares the same instance.
		if (commandForUpdate == null) {
			commandForUpdate = new InsertSolidCommand(new JspFactory((short) 6));
		}
		return commandForUpdate;
	}

}
