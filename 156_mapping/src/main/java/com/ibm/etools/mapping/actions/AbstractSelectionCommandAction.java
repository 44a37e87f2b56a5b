package com.ibm.etools.mapping.actions;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;

/**
 * A selection action that does its work through one command built from the current selection:
 * it is enabled when that command can execute, and running it executes the command on the
 * editor's command stack.
 */
public abstract class AbstractSelectionCommandAction extends AbstractSelectionAction {

	protected AbstractSelectionCommandAction() {
		super();
	}

	/**
	 * @return the command for the current selection; an unexecutable command when the selection
	 *         does not fit
	 */
	protected abstract Command createCommand();

	protected void refreshEnablement() {
		setEnabled(getActiveEditor() != null && createCommand().canExecute());
	}

	public void run() {
		CommandStack commandStack = getCommandStack();
		Command command = createCommand();
		if (commandStack != null && command.canExecute())
			commandStack.execute(command);
	}
}
