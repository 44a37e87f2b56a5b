package com.ibm.etools.rft.internal.provisional;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElementEditor;

/**
 * Base of the commands that change connection data in an editor: the editor gives the element
 * the command works on ({@link IEditableElementEditor#getEditableElement()}). Commands can be
 * undone unless a subclass says otherwise.
 */
public abstract class AbstractConnectionDataCommand implements ICommand {

	protected IEditableElementEditor editor;

	public AbstractConnectionDataCommand(IEditableElementEditor editor) {
		this.editor = editor;
	}

	public boolean canUndo() {
		return true;
	}

	public abstract boolean execute();

	public abstract String getDescription();

	public abstract String getLabel();

	public abstract void undo();
}
