/*
 * Turns a dialog's name, property, param and value entries into a JspFactory of type 7 wrapped in
 * an InsertSolidCommand. The update command holds an empty factory of the same type and is built
 * once, on first use.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPSetPropertyDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertJSPSetPropertyAction extends HTMLEditorAction {

	private Command commandForUpdate = null;

	public InsertJSPSetPropertyAction(String id, String text) {
		this(id, text, null, null);
	}

	public InsertJSPSetPropertyAction(String id, String text, String tooltip, String image) {
		super(id, text, tooltip, image);
	}

	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		Command cmd = null;

		InsertJSPSetPropertyDialog dlg = new InsertJSPSetPropertyDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));

		// Nothing is built unless the dialog closes with OK, and without an edit domain the dialog
		// is never opened. In either case the method returns null.
		if (dlg.open() == Window.OK) {
			JspFactory factory = new JspFactory((short) 7);

			String value = null;

			// Attributes are pushed in a fixed order: name, property, param, value. Each one is
			// skipped only when the dialog returns null, so an empty string is still written.
			value = dlg.getAttribute("name");
			if (value != null)
				factory.pushAttribute("name", value);

			value = dlg.getAttribute("property");
			if (value != null)
				factory.pushAttribute("property", value);

			value = dlg.getAttribute("param");
			if (value != null)
				factory.pushAttribute("param", value);

			value = dlg.getAttribute("value");
			if (value != null)
				factory.pushAttribute("value", value);

			cmd = new InsertSolidCommand(factory);
		}

		return cmd;
	}

	protected Command getCommandForUpdate() {
		// Created lazily and then shared by every later update check.
		if (commandForUpdate == null) {
			commandForUpdate = new InsertSolidCommand(new JspFactory((short) 7));
		}
		return commandForUpdate;
	}

}
