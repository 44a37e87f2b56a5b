package com.ibm.etools.systems.core.ui.actions;

/**
 * The ISystemDialogAction interface defines the contract for "dialog actions",
 *  that is, actions that prompt the user for input via some GUI dialog or wizard.
 * The only method of concern are setValue() and getValue(), which help define the
 *  input and output parameters to/from those dialogs.
 *
 */
public interface ISystemDialogAction extends ISystemAction {

	/**
	 * Call order: setValue before run(). Call wasCancelled and getValue after run(), while the
	 * dialog is not yet disposed.
	 */
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";

	/**
	 * Must be called before run to prime the input to the dialog
	 */
	public void setValue(Object value);
	
	/**
	 * Set whether all selected objects are processed, or only the first one selected.
	 */
	public void setProcessAllSelections(boolean processAll);

	/**
	 * Return the value after the dialog has run, but before it has been disposed of,
	 *  most likely the user will have entered data into the dialog which we
	 *  now want to retreive for the caller.
	 */
	public Object getValue();
	
	/**
	 * Was the dialog cancelled?
	 * Must be called after run().
	 */
	public boolean wasCancelled();

}
