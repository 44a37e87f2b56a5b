package com.ibm.etools.iseries.rse.ui.actions.select;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.actions.ISystemDialogAction;

/**
 * 
 * This interface defines the interface for the "select" objects pattern.
 */

public interface IIBMiSelectAction extends ISystemDialogAction
{

	/**
	 * Identifies the copyright
	 * @exclude
	 */
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	// --------------------
	// PRESELECTION METHODS...
	// --------------------

	/**
	* Call if you want to limit the user's selection to this particular remote system connection. If the combo box
	* will only contain this one connection and its selection
	*/
	public void setSystemConnection(IHost conn);

	/**
	* Call if you want to preselect a given connection. However, the user can select any other developed connection.
	*/
	public void setDefaultConnection(IHost conn);

	/**
	* Call to control next-use for whether or not to show the new connection wizard button prompt
	*/
	public void setShowNewConnectionPrompt(boolean show);

	/**
	* Call to control next-use for whether to show a "Your libraries" option for libraries
	* @exclude
	*/
	public void setShowYourLibrariesPrompt(boolean show);

	/**
	* With this method, you can optionally add a filter string filter as a way to filter
	* the tree immediately. More than one call is supported.
	*/
	public void addFilter(String filterString);

	/**
	* With this method, you can optionally add a filter string filter as a way to filter
	* the tree immediately. More than one call is supported.
	*/
	public void addLibraryFilter(String libraryFilter);
	// -------------
	// OTHER METHODS
	// -------------

	/**
 	 * Set the flag for whether or not to show a property sheet view of the selected object.
 	 * By default it does not appear.
 	 * @param show Show the property sheet view?
 	 * @param initialState, show the property sheet initially?  If true, detailsButton image/tooltip want "Hide".  If false, "Show".
 	 */
	public void setShowPropertySheet(boolean show, boolean initialState);

	/**
	 * This optional method resets the dialog completely. Use this if after using the
	 * dialog, you want to reuse the same dialog but with completely different settings.
	 */
	public void reset();

	// -------------------------------------
	// METHODS FOR OVERRIDING STANDARD TEXT...
	// -------------------------------------

	/**
	* Set the dialog title for your situation
	*/
	public void setDialogTitle(String title);

	/**
	* Set the message for your situation
	*/
	public void setMessage(String message);

	/**
	* Set the tooltip text for your situation
	*/
	public void setSelectionTreeToolTipText(String tip);

	// -----------------------------------------------------
	// METHODS FOR GETTING SELECTION OUT OF THE DIALOG PAGE...
	// -----------------------------------------------------

	/**
	 * After the dialog is dismissed, you use this to inquire the name of the single
	 *  or remote object the user selected.
	 */
	public String getSelectedName();

	/**
	 * After the dialog is dismissed, you use this to inquire the connection which
	 *  the selected objects belong to.
	 */
	public IHost getSelectedConnection();

	/**
	 * After the dialog is dismissed, you use this to inquire the library the selected
	 *  objects belong to, if appropriate.
	 */
	public String getSelectedLibraryName();

	/**
	 * After the dialog is dismissed, you use this to inquire the single
	 *  or remote object the user selected.
	 */
	public Object getSelected();

	/**
	 * After the dialog is dismissed, you use this to inquire the array of
	 *  remote objects the user selected, if in multi-mode.
	 * In single-mode, it returns a single-entry array, except if the users
	 *  cancelled, then it returns null
	 */
	public Object[] getSelectedObjects();

	// ------------------------------------------
	// METHODS FOR ENABLING MULTI SELECTION MODE...
	// ------------------------------------------

	/**
	 * Set the multiple selection mode. When true, will always show checkboxes on the 
	 * tree views so the user may select multiple objects for return
	 */
	public void setMultipleSelectionMode(boolean multiple);

}
