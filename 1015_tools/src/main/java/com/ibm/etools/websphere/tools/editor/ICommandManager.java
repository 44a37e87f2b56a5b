package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.command.ICommand;

/**
 * Interface used by the editor to manage commands.
 */
public interface ICommandManager
{
	/**
	 * Execute a command.
	 *
	 * @param	command		Command to execute.
	 */

	public void executeCommand(ICommand command);

	/**
	 * Returns true if the command state has been dirtied by the execution of a command.  This method returns
	 * true when the state of the command the editor has been modified since the last save or if no save
	 * has occurred, since the execution of the first command.
	 *
	 * @return	boolean	true if the command state has been dirtied by the execution of a command; else false.
	 */

	public boolean isDirty();
}
