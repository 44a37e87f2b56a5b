package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.WebSphereRemoteServerInstance;

/** 
 * Command suitable for modifying instances.
 */
public abstract class RemoteInstanceCommand implements ICommand {

	/**
	 * The remote server instance this command edits.
	 */
	protected WebSphereRemoteServerInstance instance;

	public RemoteInstanceCommand(WebSphereRemoteServerInstance instance) {
		super();
		this.instance = instance;
	}

	/**
	 * Every remote instance command can be undone, so this always returns true.
	 */
	public boolean canUndo() {
		return true;
	}

	public abstract boolean execute();

	/** 
	 * Returns a description of the command.
	 * @return a description of the command
	 */
	public abstract String getDescription();

	/** 
	 * Returns a label for the command.
	 * @return a label for the command
	 */
	public abstract String getLabel();

	public abstract void undo();
}
