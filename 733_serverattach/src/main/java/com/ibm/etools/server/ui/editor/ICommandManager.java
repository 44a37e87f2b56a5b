package com.ibm.etools.server.ui.editor;

/**
 * Runs the commands of a server editor page on the edited resource and keeps them for undo.
 */
public interface ICommandManager {
	public void executeCommand(ICommand command);
}
