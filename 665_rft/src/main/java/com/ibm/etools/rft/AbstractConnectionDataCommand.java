/*
 * Base for editor commands on connection data: it holds the editor passed to the constructor and
 * reports every command as undoable, leaving execute, undo, label and description to subclasses.
 */
package com.ibm.etools.rft;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;

/**
 * The abstract implementation of the ICommand interface.
 */

public abstract class AbstractConnectionDataCommand implements ICommand {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	protected IEditableElementEditor editor;

	public AbstractConnectionDataCommand(IEditableElementEditor editor) {

		this.editor = editor;
	}

	/**
	 * Always true here, so a subclass whose change cannot be reversed has to override this.
	 */
	public boolean canUndo() {
		return true;
	}

	abstract public boolean execute();

	/**
	 * @see com.ibm.etools.rft.api.ICommand#getDescription()
	 */
	abstract public String getDescription();

	/**
	 * @see com.ibm.etools.rft.api.ICommand#getLabel()
	 */
	abstract public String getLabel();

	/**
	 * @see com.ibm.etools.rft.api.ICommand#undo()
	 */
	abstract public void undo();
}
