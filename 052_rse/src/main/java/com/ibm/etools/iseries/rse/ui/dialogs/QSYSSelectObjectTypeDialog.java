/*
 * Shows a single-column list of object types and returns the one the user picks. The dialog is
 * passed to the list helper, and its handleEvent reacts only to events from that list, recording
 * the first selected entry and enabling OK when that entry is non-empty. processOK stores the
 * selection as the output object, and processCancel sets the output object to null. getObjectType
 * returns the last recorded type, whichever way the dialog closed.
 */
package com.ibm.etools.iseries.rse.ui.dialogs;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import java.util.ResourceBundle;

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
 * Dialog to prompt for iSeries Object type
 */
public class QSYSSelectObjectTypeDialog 
       extends SystemPromptDialog 
       implements IIBMiConstants
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	protected boolean okPressed = false;
	protected ResourceBundle rb;
	protected String selectedType;

	protected Label labelType;
	protected List objTypesList;


	/**
	 * Constructor when the parent shell is known.
	 * @param parent The parent shell of the dialog
	 */
	public QSYSSelectObjectTypeDialog(Shell parent)
	{
		super(parent, IBMiUIResources.DIALOG_SELECT_OBJTYPE_TITLE, null, false);
		setMinimumSize(350, 350);
		setHelp("com.ibm.etools.iseries.rse.ui.dsot0000"); //$NON-NLS-1$
	}

	protected Control createInner(Composite parent)
	{
		int nbrColumns = 1;

		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;

		// The dialog itself is passed in, so its handleEvent below receives this list's events.
		objTypesList = IBMiWidgetHelpers.createObjTypeList(composite_prompts, this, IBMiUIResources.DIALOG_SELECT_OBJTYPE_HEADER, nbrColumns);
		
		// OK starts disabled until handleEvent sees a non-empty selection.
		setPageComplete(false);            
		return composite_prompts;
	}

	/**
	 * Return the initial control to receive focus
	 */
	protected Control getInitialFocusControl()
	{
		return objTypesList;
	}

	public void handleEvent(Event e) {
		super.handleEvent(e);
      
		Widget source = e.widget;
		if (source == objTypesList) {
			// Only the first selected entry is used.
			selectedType = objTypesList.getSelection()[0];
			setPageComplete(((selectedType != null) && (selectedType.length() > 0)));
		}
		
	}

	public boolean processOK() {
		boolean closeDialog = true;
		// The list is read again here, so the output matches what is selected when OK is pressed.
		selectedType = objTypesList.getSelection()[0];
		setOutputObject(selectedType);
		return closeDialog;
	}

	protected boolean processCancel() {		
		// Only the output object is cleared, so selectedType keeps its last value.
		setOutputObject(null);
		return true;
	}
 
	/**
	 * Return the object type selected.
	 */
	public String getObjectType()
	{
		return selectedType;
	}

}
