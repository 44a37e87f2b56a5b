/*
 * Builds an InsertSolidCommand around a DirectiveIncludeFactory whose file attribute comes from a
 * dialog. The update command wraps a bare factory; it is made once and reused on later calls.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.DirectiveIncludeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPIncludeDirectiveDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertJSPIncludeDirectiveAction extends HTMLEditorAction {

	private Command commandForUpdate = null;

	public InsertJSPIncludeDirectiveAction(String id, String text) {
		this(id, text, null, null);
	}

	public InsertJSPIncludeDirectiveAction(String id, String text, String tooltip, String image) {
		super(id, text, tooltip, image);
	}

	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		Command cmd = null;

		InsertJSPIncludeDirectiveDialog dlg = new InsertJSPIncludeDirectiveDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));

		// A cancelled dialog or a missing edit domain gives a null command. A null file value
		// leaves the attribute off, but an empty string is still set.
		if (dlg.open() == Window.OK) {
			DirectiveIncludeFactory factory = new DirectiveIncludeFactory();

			String value = null;

			value = dlg.getAttribute("file");
			if (value != null)
				factory.pushAttribute("file", value);

			cmd = new InsertSolidCommand(factory);
		}

		return cmd;
	}

	protected Command getCommandForUpdate() {
		// Cached after the first call, so repeated update checks reuse one instance.
		if (commandForUpdate == null) {
			commandForUpdate = new InsertSolidCommand(new DirectiveIncludeFactory());
		}
		return commandForUpdate;
	}

}
