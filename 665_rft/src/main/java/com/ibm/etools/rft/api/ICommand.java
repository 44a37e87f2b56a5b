package com.ibm.etools.rft.api;

/**
 * This interface is used to represent an operation.  Instances of
 * implementations of this interface are used by a CommandManager
 * to keep track of operations for undo & redo purposes.
 */
public interface ICommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	abstract public boolean canUndo();
	/**
	 * Returning false means the command did nothing; CommandManager then records nothing and
	 * leaves dirty state and the redo list as they were.
	 */
	abstract public boolean execute();
	abstract public String getDescription();
	abstract public String getLabel();
	abstract public void undo();
}
