/*
 * Shows a single-column list of source member types and returns the one the user picks. The dialog
 * is passed to the list helper, and its handleEvent reacts only to events from that list,
 * recording the first selected entry and enabling OK when that entry is non-empty. processOK
 * stores the selection as the output object, and processCancel clears the output object.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * Dialog to prompt for source member type
 */
public class QSYSSelectMemberTypeDialog 
       extends SystemPromptDialog 
       implements IIBMiConstants
{

	public static String copyright="\u00A9 Copyright Example Corp 2008."; //$NON-NLS-1$

	protected boolean okPressed = false;
	protected String selectedType;

	protected Label labelType;
	protected List mbrTypesList;


	/**
	 * Constructor when the parent shell is known.
	 * @param parent The parent shell of the dialog
	 */
	public QSYSSelectMemberTypeDialog(Shell parent)
	{
		super(parent, IBMiUIResources.DIALOG_SELECT_MBRTYPE_TITLE, null, false);
		setMinimumSize(350, 350);
		setHelp("com.ibm.etools.iseries.rse.ui.dsmt0000"); //$NON-NLS-1$
	}

	protected Control createInner(Composite parent)
	{
		int nbrColumns = 1;

		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;

		// The dialog itself is passed in, so its handleEvent below sees this list's events.
		mbrTypesList = IBMiWidgetHelpers.createMbrTypeList(composite_prompts, this, IBMiUIResources.DIALOG_SELECT_MBRTYPE_HEADER, nbrColumns);
		
		// OK starts disabled until handleEvent sees a non-empty selection.
		setPageComplete(false);            
		return composite_prompts;
	}

	/**
	 * Return the initial control to receive focus
	 */
	protected Control getInitialFocusControl()
	{
		return mbrTypesList;
	}

	public void handleEvent(Event e) {
		super.handleEvent(e);
      
		Widget source = e.widget;
		if (source == mbrTypesList) {
			// Only the first selected entry is used.
			selectedType = mbrTypesList.getSelection()[0];
			setPageComplete(((selectedType != null) && (selectedType.length() > 0)));
		}
		
	}

	public boolean processOK() {
		boolean closeDialog = true;
		// The list is read again here, so the output matches what is selected when OK is pressed.
		selectedType = mbrTypesList.getSelection()[0];
		setOutputObject(selectedType);
		return closeDialog;
	}

	protected boolean processCancel() {		
		// Only the output object is cleared, so getMemberType still returns the last type
		// selected.
		setOutputObject(null);
		return true;
	}
 
	/**
	 * Return the member type selected.
	 */
	public String getMemberType()
	{
		return selectedType;
	}

}
