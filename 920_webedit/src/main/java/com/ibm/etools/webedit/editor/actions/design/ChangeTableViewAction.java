/*
 * Switches a table between free-layout and standard view. The action id given at construction
 * selects which command getCommandById creates, and any other id yields no command.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.freelayout.commands.ChangeTableViewIntoFlmCommand;
import com.ibm.etools.webedit.freelayout.commands.ChangeTableViewIntoStdCommand;

import org.eclipse.gef.commands.Command;

/**
 * Switches the table view between free layout and standard
 */
public class ChangeTableViewAction extends HTMLEditorAction {

	public ChangeTableViewAction(String actionId, String text) {
		super(actionId, text);
		this.actionID = actionId;
	}
	
	/**
	 * Field initializers run before the rest of the constructor body, so the constructor's
	 * assignment of the id is not overwritten by this null.
	 */
	private String actionID = null;
	private Command commandForUpdate = null;
	/**
	 * A fresh command is built for every execution, while the update command is created once and
	 * cached.
	 */
	protected Command getCommandForExec() {
		return this.getCommandById();
	}
	
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null)
			commandForUpdate = this.getCommandById();
		return commandForUpdate;
	}
	
	private Command getCommandById() {
		
		if (actionID.equals("table.change.view.free.layout")) {	
			return new ChangeTableViewIntoFlmCommand();
		}
		if (actionID.equals("table.change.view.standard")) {
			return new ChangeTableViewIntoStdCommand();
		}
		return null;

	}
}
