/*
 * Builds a command that inserts a JSP element from a dialog. The factory of type 8 receives the
 * page attribute. Each parameter row from the dialog becomes a child factory of type 11 holding
 * name and value. The whole tree goes into one InsertSolidCommand, so the element and its
 * parameters are inserted together.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.JspFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.dialogs.insert.InsertJSPForwardDialog;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

public class InsertJSPForwardAction extends HTMLEditorAction {

	private Command commandForUpdate = null;

	public InsertJSPForwardAction(String id, String text) {
		this(id, text, null, null);
	}

	public InsertJSPForwardAction(String id, String text, String tooltip, String image) {
		super(id, text, tooltip, image);
	}

	/**
	 * Returns null when there is no edit domain or when the dialog is not closed with OK.
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;

		Command cmd = null;

		InsertJSPForwardDialog dlg = new InsertJSPForwardDialog(target.getDialogParent(), DocumentUtilFactory.create(target.getActiveModel(), target.getActiveSubModelContext()));

		if (dlg.open() == Window.OK) {
			JspFactory factory = new JspFactory((short) 8);

			String value = null;

			value = dlg.getAttribute("page");
			if (value != null)
				factory.pushAttribute("page", value);
			
			// A null iterator means no parameters. Children are appended in iterator order, so the
			// inserted parameters keep the dialog's order.
			Iterator iter = dlg.getParamList();
			if (iter != null) {
				while (iter.hasNext()) {
					IInsertElement ieParam = (IInsertElement) iter.next();
		
					JspFactory paramFactory = new JspFactory((short) 11);
		
					value = ieParam.getAttribute("name");
					// A row's name and value are each copied only when non-null, so a child can
					// end up with one attribute or none.
					if (value != null)
						paramFactory.pushAttribute("name", value);
		
					value = ieParam.getAttribute("value");
					if (value != null)
						paramFactory.pushAttribute("value", value);
		
					factory.appendChildFactory(paramFactory);
				}
			}
			
			cmd = new InsertSolidCommand(factory);
		}

		return cmd;
	}

	protected Command getCommandForUpdate() {
		// Created once on demand and reused. It holds an empty factory of the same type as the
		// inserted element.
		if (commandForUpdate == null) {
			commandForUpdate = new InsertSolidCommand(new JspFactory((short) 8));
		}
		return commandForUpdate;
	}

}
