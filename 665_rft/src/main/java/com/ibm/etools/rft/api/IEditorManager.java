package com.ibm.etools.rft.api;

public interface IEditorManager {
	/**
	 * Implementations execute the command themselves; callers must not also call execute on it.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * Executes the passed in command.
	 */
	public void executeCommand(ICommand command);
}
