package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;

/**
 * This command is used to add a setting in a specific location of a
 * collection.
 * 
 */
public abstract class AddIndexedCommand extends AbstractCommand {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Stays -2 until setIndex is called; subclasses treat only -1 as "append", so any other value
	 * goes to them as a position.
	 */
	private int fIndex = -2;
	private Object fSetting;

	public AddIndexedCommand(String label) {
		super(label);
	}
	/**
	 * To be used to add the setting at the right position in the collection.
	 */
	protected abstract void add(Object setting, int index);
	/**
	 * @see Command#canExecute()
	 */
	public boolean canExecute() {
		return true;
	}
	/**
	 * @see Command#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}
	/**
	 * @see AbstractCommand#execute()
	 */
	public void execute() {
		// Redo repeats this same add, so subclasses must be able to add the setting again after
		// undo has removed it.
		add(fSetting, fIndex);
	}
	/**
	 * @see AbstractCommand#redo()
	 */
	public void redo() {
		execute();
	}
	/**
	 * To be used to remove the setting from the collection.
	 */
	protected abstract void remove(Object setting);
	/**
	 * This tells where the setting should be inserted in the collection.  If
	 * index is -1, then the setting is appended at the end of the collection.
	 */
	public void setIndex(int index) {
		fIndex = index;
	}
	/**
	 * This is used to set the setting object
	 */
	public void setSetting(Object setting) {
		fSetting = setting;
	}
	/**
	 * @see AbstractCommand#undo()
	 */
	public void undo() {
		// Removes by object identity, not by index, so undo does not depend on where the setting
		// was placed.
		remove(fSetting);
	}
}
