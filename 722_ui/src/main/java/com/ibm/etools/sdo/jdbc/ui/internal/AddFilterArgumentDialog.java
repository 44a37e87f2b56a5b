package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.ui.internal.AddConditionDialog;
import com.ibm.etools.sdo.ui.internal.data.ISingleColumnConditionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public class AddFilterArgumentDialog extends AddConditionDialog { 
	
	/**
	 * The controls for the single column condition parts.
	 *
	 */

	protected SingleColumnConditionPart fConditionPart;
	/**
	 * This is the list of data that can be passed to this dialog to populate
	 * the fields.
	 */
	protected List fConditionDataList = new ArrayList(5);
	
	
	/**
	 * Construct the dialog
	 * @param parentShell
	 * @param searchFilterCategories
	 */
	public AddFilterArgumentDialog(Shell parentShell,String[] searchFilterCategories) {
		super(parentShell,searchFilterCategories);
		// Adds RESIZE to the inherited shell style bits rather than replacing them.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setStatusLineAboveButtons(true);
	}

	/**
	 * Not invoked when this dialog is used.
	 */
	protected void computeResult() {
	}
    
	protected Control createDialogArea(Composite parent) 
	{
	    Composite area = new Composite(parent, SWT.NONE);
	    GridLayout layout = new GridLayout();
	    layout.numColumns = 1;
	    area.setLayout(layout);
	    GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.FILL_VERTICAL);
	    // A preferred width of 300 pixels; the area still fills both directions when the dialog is
	    // resized.
	    data.widthHint = 300;
	    area.setLayoutData(data);
	    
	    createCondtionDetailControl(area);
	    
	    return area;
	}
	
	
	/**
	 * Creates the filter argument detail UI control.
	 */
	protected Control createDetailTypeControl() 
	{
	   
		Control topControl = null;
	   	
		fConditionPart = new FilterArgumentPart(wtDetailComposite);
		fConditionPart.getObservable().addObserver(getStatusObserver());
		// Must run after the part is created, since it calls update on fConditionPart.
		// fConditionDataList must be filled before this point, or the fields stay empty.
		updateColumnConditionPart();
		topControl = fConditionPart.getComposite();
	    
	    return topControl;
	}
		
	/**
	 * Returns the list of conditions created by this dialog.  Note that
	 * it is possible that a custom where condition derived class might be
	 * sub-classed from ISingleColumnCondition if it encapsulates a single WHERE
	 * statement.
	 */
	public List getConditionDataList() {
		return fConditionDataList;
	}
		
	/**
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) 
	{
		// Assumes createDetailTypeControl has already run; fConditionPart is null before that.
		updateStatus(fConditionPart.validateWholePart());
	}

	protected void okPressed() {
		// Extract information in the currently selected detail view
		// and create a condition based on that data.
		if (fConditionPart != null && stackLayout.topControl == fConditionPart.getComposite()) {
			// The result is a one-element list. It is set only when the condition part is the
			// visible detail page; otherwise the result is left as it was.
			setResult(Arrays.asList(new Object[] {fConditionPart.getColumnCondition()}));
		}
		super.okPressed();
	}
	
	protected void updateColumnConditionPart() {
		// Check to see if any data is available from the client to populate
		// the dialog fields.  This might be a condition data object that is
		// a subclass of ISingleColumnConditionData.
		if (fConditionDataList.size() > 0) {
			// Every single column condition data object in the list is passed
			// to the condition part.
			Iterator iter = fConditionDataList.iterator();
			// Entries are passed in list order, so a later entry is applied after an earlier one.
			// Entries that are not ISingleColumnConditionData are skipped.
			while (iter.hasNext()) {
				Object element = iter.next();
				if (element instanceof ISingleColumnConditionData) {
					fConditionPart.update((ISingleColumnConditionData)element);
				}
			}
		}
	}
}
