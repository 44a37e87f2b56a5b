package com.ibm.etools.websphere.tools.command;

/**
 * A reversible edit with a label and description; undo is only meant to follow a successful
 * execute.
 */
public interface ICommand {
	public boolean canUndo();

	/**
	 * Returns true when the change was made.
	 */
	public boolean execute();

	/** 
	 * Returns a description of the command.
	 * @return a description of the command
	 */
	public String getDescription();

	/** 
	 * Returns a label for the command.
	 * @return a label for the command
	 */
	public String getLabel();

	public void undo();
}
