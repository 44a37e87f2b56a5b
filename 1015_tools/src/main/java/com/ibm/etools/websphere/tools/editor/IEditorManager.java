package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.command.ICommand;

/**
 * Interface used by editor parts to request commands be executed.
 */
public interface IEditorManager
{
	/**
	 * Parts hand commands to this manager, not running them directly, so that all changes go
	 * through one place.
	 */
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	/**
	 * Execute a command.
	 *
	 * @param	command		Command to execute.
	 */

	public void executeCommand(ICommand command);
}
