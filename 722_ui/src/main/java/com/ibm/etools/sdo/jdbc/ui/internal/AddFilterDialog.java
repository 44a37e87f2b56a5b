package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.IRdbTagConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationalSingleColumnConditionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.ui.internal.AddConditionDialog;
import com.ibm.etools.sdo.ui.internal.data.ISingleColumnConditionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public class AddFilterDialog extends AddConditionDialog {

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
	 * @param searchCategories
	 */
	public AddFilterDialog(
		Shell parentShell,
		String[] searchCategories)
	{
		super(parentShell,searchCategories);
		setTitle(ResourceHandler.CustomFilterControl_Conditions_1); 
	}

	
	/**
	 * Not invoked when this dialog is used.
	 */
	protected void computeResult() {
	}


	/**
	 * Creates the appropriate detail UI control based on the user's search
	 * category choice.
	 */
	protected Control createDetailTypeControl() 
	{
		Control topControl = null;

		// The column condition part is built only when the by-columns category is offered.
		// Otherwise fConditionPart stays null, this method returns null, and okPressed does not
		// set a result.
		if (indexOfSearchCategory(IRdbTagConstants.BY_COLUMNS_CATEGORY_NAME) != -1)
		{
			// The tag data may be null. See getRelationalTagData.
			fConditionPart = new SingleColumnConditionPart(wtDetailComposite,getRelationalTagData());
			fConditionPart.getObservable().addObserver(getStatusObserver());
			// Selects the by-columns entry so the combo matches the detail page being built.
			wtConditionTypeCombo.select(indexOfSearchCategory(IRdbTagConstants.BY_COLUMNS_CATEGORY_NAME));
			fConditionPart.createControls();
			// Called after createControls, because the data fills controls that must already
			// exist.
			updateColumnConditionPart();
			topControl = fConditionPart.getComposite();
		}
		else
		{
			indexOfSearchCategory(IRdbTagConstants.BY_CUSTOM_QUERY_CATEGORY_NAME);
		}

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
	 * Get the relational tag data.  If there is no single condition data, or if
	 * the condition data is not relational, return null.
	 */
	private IRelationalTagData getRelationalTagData()
	{
		IRelationalTagData ret = null;
		ISingleColumnConditionData colData = getFirstSingleConditionData();
		// Only the first single column entry is checked. A relational entry later in the list is
		// ignored. The result is null unless that entry is relational and both the simple filter
		// data and its filter data are non-null.
		if (colData != null && colData instanceof RelationalSingleColumnConditionData) {
			RelationalSingleColumnConditionData data = (RelationalSingleColumnConditionData)colData;
			if (data.getSimpleFilterData() != null && data.getSimpleFilterData().getFilterData() != null) {
				ret = data.getSimpleFilterData().getFilterData().getRelationalTagData();
			}
		}
		return ret;		
	}
	
	/**
	 * Get the first single condition data object
	 */
	private ISingleColumnConditionData getFirstSingleConditionData() {
		// Returns null when the list is empty or holds no ISingleColumnConditionData.
		if (fConditionDataList.size() > 0) {
			// Return the first item in the list that is single column
			// condition data.
			Iterator iter = fConditionDataList.iterator();
			while (iter.hasNext()) {
				Object element = iter.next();
				if (element instanceof ISingleColumnConditionData) {
					return (ISingleColumnConditionData)element;
				}
			}
		}	
		return null;
	}
	
	/**
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) 
	{
		// A change has occurred in the Condition Type combo box (Search
		// By...).
		if (event.widget == wtConditionTypeCombo && (wtConditionTypeCombo.getSelectionIndex() != -1))
		{
			int selectedIndex = wtConditionTypeCombo.getSelectionIndex();
			if (wtConditionTypeCombo.getItem(selectedIndex).equalsIgnoreCase(IRdbTagConstants.BY_COLUMNS_CATEGORY_NAME))
			{
				// The detail composite must be laid out again for the new top control to appear.
				// Status is then revalidated for the page now showing.
				stackLayout.topControl = fConditionPart.getComposite();
				wtDetailComposite.layout();
				updateStatus(fConditionPart.validateWholePart());
			}
			else if (wtConditionTypeCombo.getItem(selectedIndex).equalsIgnoreCase(IRdbTagConstants.BY_CUSTOM_QUERY_CATEGORY_NAME))
			{
				
			}
		}
	}
		
	protected void okPressed() {
		// Extract information in the currently selected detail view
		// and create a condition based on that data.
		if (fConditionPart != null && stackLayout.topControl == fConditionPart.getComposite()) {
			// The result is set only when the column page is showing. It is a one-element list.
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
			while (iter.hasNext()) {
				Object element = iter.next();
				if (element instanceof ISingleColumnConditionData) {
					// Every matching entry is applied in list order, and non-matching entries are
					// skipped.
					fConditionPart.update((ISingleColumnConditionData)element);
				}
			}
		}
	}

}
