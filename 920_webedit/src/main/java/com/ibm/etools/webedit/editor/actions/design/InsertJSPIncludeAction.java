/*
 * Collects page, flush and parameter values through a dialog. It builds a JspFactory of type 5
 * whose children are type 11 factories, one per parameter row, each carrying name and value. The
 * factory tree goes into one InsertSolidCommand. The update command holds an empty type 5 factory
 * and is created only once.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPIncludeDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertJSPIncludeAction extends HTMLEditorAction {

	private Command commandForUpdate = null;

	public InsertJSPIncludeAction(String id, String text) {
		this(id, text, null, null);
	}

	public InsertJSPIncludeAction(String id, String text, String tooltip, String image) {
		super(id, text, tooltip, image);
	}

	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		Command cmd = null;

		InsertJSPIncludeDialog dlg = new InsertJSPIncludeDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));

		// Only an OK result builds a command. Otherwise, or when no edit domain exists, null is
		// returned.
		if (dlg.open() == Window.OK) {
			JspFactory factory = new JspFactory((short) 5);
			
			String value = null;
			
			value = dlg.getAttribute("page");
			if (value != null)
				factory.pushAttribute("page", value);
			
			value = dlg.getAttribute("flush");
			if (value != null)
				factory.pushAttribute("flush", value);
			
			// The dialog must return a non-null iterator here, even when there are no rows. An
			// empty iterator adds no children, and rows are appended in the order it yields them.
			Iterator iter = dlg.getParamList();
			while (iter.hasNext()) {
				JspFactory paramFactory = new JspFactory((short) 11);
				
				IInsertElement ie = (IInsertElement)iter.next();
				
				// Name and value are each copied only when non-null, so a row can produce a child
				// with one attribute or none.
				value = ie.getAttribute("name");
				if (value != null)
					paramFactory.pushAttribute("name", value);
				
				value = ie.getAttribute("value");
				if (value != null)
					paramFactory.pushAttribute("value", value);
				
				factory.appendChildFactory(paramFactory);
			}
			
			cmd = new InsertSolidCommand(factory);
		}

		return cmd;
	}

	protected Command getCommandForUpdate() {
		if (commandForUpdate == null) {
			commandForUpdate = new InsertSolidCommand(new JspFactory((short) 5));
		}
		return commandForUpdate;
	}

}
