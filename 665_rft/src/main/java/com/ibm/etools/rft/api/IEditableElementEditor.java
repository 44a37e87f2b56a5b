package com.ibm.etools.rft.api;

import com.ibm.etools.rft.internal.editor.CommandManager;

/**
 * Links an editor to the element it edits and to the CommandManager that holds that element's undo
 * and redo history.
 */
public interface IEditableElementEditor {
	/**
	 * The updating flag lets callers tell a change made by the editor apart from one made by the
	 * user.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	/**
	 * Get this editor's CommandManager
	 */
	public CommandManager getCommandManager();
	
	/**
	 * Return this editor's associated editable element
	 */
	public IEditableElement getEditableElement();
	
	/**
	 * Test for when we are in the process of updating
	 */
	public boolean isUpdating();

	/**
	 * Set a flag if we are in the process of updating
	 */
	public void setUpdating(boolean updating);
}
