/*
 * Runs the wrapped open command only when it can execute. Then, if that command implements
 * IPositionableEditCommand, it positions its editor at the stored line.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies;

import org.eclipse.gef.commands.Command;

public class InvokesConnectionEditCommand extends Command {
	
	public static final String copyright = 
		"(c) Copyright Northwind Software 2006.";

	private Command editCommand;
	private int lineNumber;
	
	public InvokesConnectionEditCommand(Command editCommand, int lineNumber) {
		super();
		this.editCommand = editCommand;
		this.lineNumber = lineNumber;
	}
	
	@Override
	public void execute() {
		if(editCommand.canExecute()) {
			editCommand.execute();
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
