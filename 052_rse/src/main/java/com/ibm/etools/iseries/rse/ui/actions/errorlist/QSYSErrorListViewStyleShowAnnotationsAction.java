package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This class handles the 'Show As Annotations' feature, and will cause the 
 * Error List page to delete all old messages and annotations, if the 
 * associated drop-down menu item is enabled
 */
public class QSYSErrorListViewStyleShowAnnotationsAction 
       extends QSYSSystemBaseAction
{
	/**
	 * The Shell in which this 'Show As Annotations' menu item is created
	 */
	private Shell _shell;

	/**
	 * Whether this menu item is checked
	 */
	private boolean _isChecked;

	/**
	 * The Error List page in which this menu item is created under
	 */
	private QSYSErrorListViewPart _errorList;

	/**
	 * 
	 * @param label The menu item name
	 * @param tooltip The tooltip to show when the menu item is hovered
	 * @param parent The Shell in which this menu item is shown
	 * @param isChecked Whether the menu item is checked at initialization
	 * @param errorlist The Error List page in which this menu item is used
	 */
	public QSYSErrorListViewStyleShowAnnotationsAction(String label, String tooltip, Shell parent, boolean isChecked, QSYSErrorListViewPart errorlist) 
	{
		super(label, tooltip, parent);
		// The separate _isChecked copy lets run() restore the item if the user cancels, since the
		// menu may already have flipped the visible check mark.
		setChecked(isChecked);
		_isChecked = isChecked;
		_shell = parent;
		_errorList = errorlist;
	}

	/**
	 * Toggles showing messages as annotations, asking for confirmation first
	 * when the Error List page is not empty
     */
	public void run() 
	{
		// The confirmation is only asked when the list has entries, because every path below ends
		// by removing all of them.
		if(_errorList.getAllElements().length > 0) 
		{
			
			// Create a question Dialog that lets the user either continue the operation,
			// or cancels the operation
			String title   = IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_CONFIRMATION_DIALOG_TITLE;
			String message = IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_CONFIRMATION_DIALOG_MSG;
			String[] buttons = {IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_CONFIRMATION_DIALOG_BUTTON_OK,
					            IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_CONFIRMATION_DIALOG_BUTTON_CANCEL};
			// The default button index 1 is Cancel, so pressing Enter leaves the setting
			// unchanged.
			MessageDialog confirmationDialog = new MessageDialog(_shell, title, null, message, MessageDialog.QUESTION, buttons, 1);
			
			// If the user decided to cancel the operation, it does not flip the isChecked
			// state, and the menu item track is not changed
			int open = confirmationDialog.open();
			// Any result other than OK, including closing the dialog, counts as a cancel.
			if(open != 0) 
			{
				// Restores the check mark the menu toggled on its own before run() was called.
				setChecked(_isChecked);
				return;
			}
		}
		
		// Set the new menu item's color status(Checked/Unchecked),
		// and set the matching setting on the Error List page
		_isChecked = !_isChecked;
		// The stored flag, the visible check mark and the page setting are updated together so
		// they stay in step.
		setChecked(_isChecked);
		_errorList.setDisplayMessageAsAnnotationEnabled(_isChecked);
		
		// If the menu item recently got unchecked
		if(!_isChecked) 
		{
			// (User does not want messages to be shown as annotations anymore)
			
			// Remove all existing annotations in this page
			_errorList.clearExistingErrorAnnotations();
		}
		
		// Otherwise if the menu item got checked
		else 
		{
			// (User wants messages to be shown as annotations)
			
			// Remove outdated messages in this page
			_errorList.autoClearOldMessages();
		}


		// If the menu item got flagged
		if(_isChecked) 
		{
			// (User wants to see his annotations)
			
			// Disable Toggle Remove Old Errors Action
			_errorList.getAutoRemoveAction().setRemoveOldErrorsActionEnabled(false);
		}
		
		// If the menu item recently got unchecked
		else 
		{
			// (User does not want to see the annotations anymore)
			
			// Activate the Toggle Remove Old Errors Action
			_errorList.getAutoRemoveAction().setRemoveOldErrorsActionEnabled(true);
		}

		// Remove all the items in the Error List page
		_errorList.removeAll();
	}
}
