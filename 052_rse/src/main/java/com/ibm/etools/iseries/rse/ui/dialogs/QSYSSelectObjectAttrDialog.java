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
 * Dialog to prompt for iSeries Object attribute
 */
public class QSYSSelectObjectAttrDialog 
       extends SystemPromptDialog 
       implements IIBMiConstants
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	protected boolean okPressed = false;
	protected ResourceBundle rb;
	protected String selectedAttr;
	protected String objType = null;

	protected Label labelAttr;
	protected List objAttrsList;


	/**
	 * Constructor when the parent shell is known.
	 * @param parent The parent shell of the dialog
	 */
	public QSYSSelectObjectAttrDialog(Shell parent)
	{
		super(parent, IBMiUIResources.DIALOG_SELECT_OBJATTR_TITLE, null, false);
		setMinimumSize(350, 350);
		setHelp("com.ibm.etools.iseries.rse.ui.dsoa0000"); //$NON-NLS-1$
	}

	/**
	 * Set the object type. The caller should always
	 * set the object type prior to opening the dialog.
	 */
	public void setObjectType(String objType)
	{
		this.objType = objType;
	}

	protected Control createInner(Composite parent)
	{
		int nbrColumns = 1;

		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;

		// A null objType is passed on unchanged when setObjectType was never called.
		objAttrsList = IBMiWidgetHelpers.createObjAttrList(composite_prompts, this, IBMiUIResources.DIALOG_SELECT_OBJATTR_HEADER, nbrColumns, objType);

		setPageComplete(false);            
		return composite_prompts;
	}

	/**
	 * Return the initial control to receive focus
	 */
	protected Control getInitialFocusControl()
	{
		return objAttrsList;
	}

	public void handleEvent(Event e) {
		super.handleEvent(e);
      
		Widget source = e.widget;
		if (source == objAttrsList) {
			// Assumes the event comes with at least one selected attribute; an empty selection
			// would throw.
			selectedAttr = objAttrsList.getSelection()[0];
			setPageComplete(((selectedAttr != null) && (selectedAttr.length() > 0)));
		}
		
	}

	public boolean processOK() {
		boolean closeDialog = true;
		// Read again from the list; OK is reachable only after handleEvent has completed the page.
		selectedAttr = objAttrsList.getSelection()[0];
		setOutputObject(selectedAttr);
		return closeDialog;
	}

	/**
	 * Cancel clears the output, but getObjectAttr still returns the last attribute that was
	 * selected.
	 */
	protected boolean processCancel() {		
		setOutputObject(null);
		return true;
	}
 
	/**
	 * Return the object attribute selected.
	 */
	public String getObjectAttr()
	{
		return selectedAttr;
	}

}
