package com.ibm.etools.serverattach.internal.command;

import com.ibm.etools.server.ui.editor.ICommand;
import com.ibm.etools.serverattach.internal.AbstractServer;

/**
 * A command to execute an operation on a server.
 */
public abstract class ServerCommand implements ICommand
{
	/**
	 * The server every subclass edits; set once at construction.
	 */
	protected AbstractServer instance;

	/**
	 * ServerCommand constructor.
	 * 
	 * @param instance the server to operate on
	 */
	public ServerCommand(AbstractServer instance) {
		super();
		this.instance = instance;
	}

	/**
	 * Answer true if this command can be undone.
	 * 
	 * @return boolean
	 */
	public boolean canUndo() {
		// Subclasses are undoable unless they override this.
		return true;
	}

	/**
	 * Undo this command.
	 */
	public abstract void undo();

	/**
	 * Execute this command.
	 * 
	 * @return whether the execution actually did something
	 */
	public abstract boolean execute();

	/**
	 * Answer the description of this command.
	 * 
	 * @return java.lang.String
	 */
	public abstract String getDescription();

	/**
	 * Answer the name of this command.
	 * 
	 * @return java.lang.String
	 */
	public abstract String getLabel();
}
