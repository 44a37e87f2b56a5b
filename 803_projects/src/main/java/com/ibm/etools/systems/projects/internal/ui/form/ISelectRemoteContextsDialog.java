package com.ibm.etools.systems.projects.internal.ui.form;

/**
 * A dialog in which the user picks remote contexts (remote folders of a connection) for a
 * project; a remote reconciler handler supplies it.
 */
public interface ISelectRemoteContextsDialog
{
	/**
	 * Opens the dialog; answers Window.OK or Window.CANCEL.
	 */
	public int open();
}
