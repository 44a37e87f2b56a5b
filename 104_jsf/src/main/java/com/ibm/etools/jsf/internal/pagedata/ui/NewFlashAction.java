package com.ibm.etools.jsf.internal.pagedata.ui;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

import org.eclipse.gef.commands.Command;

/**
 * New Flash action that is available from the pop up menu in the pagedataview.
 * 
 * When the action is selected, the user is presented with a dialog to specify
 * the name and runtime type for the new flash.
 */
public class NewFlashAction extends HTMLEditorAction {

	/**
	 * The action id is "JsfFlashAction" and the menu label is the same text as the dialog title.
	 */
	public NewFlashAction() {
		super("JsfFlashAction", Messages.ScopesDialog_AddFlashTitle);//$NON-NLS-1$
	}
	/**
	 * Execution and enablement build the same command around the current target, so each request
	 * gets a new instance.
	 */
	protected Command getCommandForExec() {
		return new  NewFlashCommand(getTarget());
	}
	
	protected Command getCommandForUpdate() {
		return new NewFlashCommand(getTarget());
	}
}
