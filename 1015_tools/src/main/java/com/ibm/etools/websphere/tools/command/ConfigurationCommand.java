/*
 * Abstract base for undoable commands that change a server configuration. It stores the
 * configuration that subclasses act on and reports every such command as undoable.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;

public abstract class ConfigurationCommand implements ICommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected ServerConfiguration config;

	public ConfigurationCommand(ServerConfiguration config) {
		
		this.config = config;
	}
	/**
	 * @see ICommand#canUndo()
	 */
	public boolean canUndo() {
		// Subclasses undo using state recorded during execute, so undo is only meaningful after
		// execute has run.
		return true;
	}
	/**
	 * @see ICommand#execute()
	 */
	public abstract boolean execute();
	/**
	 * @see ICommand#getDescription()
	 */
	public abstract String getDescription();
	/**
	 * @see ICommand#getLabel()
	 */
	public abstract String getLabel();
	/**
	 * @see ICommand#undo()
	 */
	public abstract void undo();
}
