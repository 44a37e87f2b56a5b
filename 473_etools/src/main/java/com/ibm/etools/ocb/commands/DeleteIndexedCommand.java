/*
 * Base for commands that delete one object from an indexed list and can put it back at the same
 * place. Subclasses supply position, remove and add over their own list. execute looks up the
 * object's index, removes it there and keeps the index, and undo reinserts it at that index.
 * canExecute is true only after setSetting has been given a non-null object.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;

public abstract class DeleteIndexedCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	private Object fSetting;

	/**
	 * -1 means nothing was removed; undo then adds nothing.
	 */
	private int fOldIndex = -1;

	/**
	 * @see com.ibm.etools.common.command.AbstractCommand#AbstractCommand(String)
	 */
	public DeleteIndexedCommand(String label) {
		super(label);
	}

	protected abstract void add(Object setting, int position);

	/**
	 * @see Command#canExecute()
	 */
	public boolean canExecute() {
		return fSetting != null;
	}

	/**
	 * @see Command#canUndo()
	 */
	public boolean canUndo() {
		return true;
	}

	/**
	 * @see Command#execute()
	 */
	public void execute() {
		// Example: with the object at index 2 of its list, execute removes at 2 and keeps 2, and
		// undo adds the object back at 2.
		int position = position(fSetting);
		if (position != -1)
			remove(fSetting, position);
		// Kept even when -1, so an object missing at execute time is not added on undo.
		fOldIndex = position;
	}

	/**
	 * @see Command#redo()
	 */
	public void redo() {
		execute();
	}

	protected abstract int position(Object setting);

	protected abstract void remove(Object setting, int position);

	public void setSetting(Object setting) {
		fSetting = setting;
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		if (fOldIndex != -1)
			add(fSetting, fOldIndex);
	}
}
