/*
 * Wraps another open command and runs it only when it can execute. Afterwards, if that command
 * implements IPositionableEditCommand, it is asked to move its editor to the stored line.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

import org.eclipse.gef.commands.Command;

public class ConnectionEditCommand extends Command {
	
	public static final String copyright = 
		"(c) Copyright Northwind Software 2008.";

	private Command editCommand;
	private int lineNumber;
	
	public ConnectionEditCommand(Command editCommand, int lineNumber) {
		super();
		this.editCommand = editCommand;
		this.lineNumber = lineNumber;
	}
	
	@Override
	public void execute() {
		if(editCommand.canExecute()) {
			editCommand.execute();
			// Positioning follows execute and is skipped for commands without the interface.
			if (editCommand instanceof IPositionableEditCommand) {
				((IPositionableEditCommand)editCommand).positionEditor(lineNumber);
			}
		}
	}

	/**
	 * Always reports no undo, whatever the wrapped command supports.
	 */
	public boolean canUndo() {
		return false;
	}
}
