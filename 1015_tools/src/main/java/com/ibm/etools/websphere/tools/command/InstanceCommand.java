package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.UnitTestServerInstance;

/** 
 * Command suitable for modifying instances.
 */
public abstract class InstanceCommand implements ICommand {

	/**
	 * The unit test server instance this command edits; subclasses cast it to the interface they
	 * need.
	 */
	protected UnitTestServerInstance instance;

	public InstanceCommand(UnitTestServerInstance instance) {
		super();
		this.instance = instance;
	}

	/**
	 * Every instance command here can be undone, so this always returns true.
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
