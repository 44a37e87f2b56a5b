package com.ibm.etools.qev.actions;

/**
 * IActionVariableDialog
 */
public interface IActionVariableDialog {

	/**
	 * Dialogs must always have an open() method.
	 * @return int
	 */
	public int open();
	
	/**
	 * The action supplies the variables that the dialog edits.
	 */
	public void setAction(SimpleAction action);
}
