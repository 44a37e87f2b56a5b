package com.ibm.etools.server.ui.editor;

/**
 * An undoable change made from a server editor page.
 */
public interface ICommand {
	public boolean execute();

	public void undo();

	public boolean canUndo();

	public String getLabel();

	public String getDescription();
}
