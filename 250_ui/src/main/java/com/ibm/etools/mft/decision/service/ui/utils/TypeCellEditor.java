/*
 * Shows a list of LabelValuePair choices in a combo-box cell editor for a column viewer and
 * remembers the model object being edited. The items are loaded once in the constructor.
 */
package com.ibm.etools.mft.decision.service.ui.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDNamedComponent;

public class TypeCellEditor extends BaseComboBoxCellEditor {
   
	List<LabelValuePair> values = null;
	Object obj = null;
	ColumnViewer cv = null;
	public TypeCellEditor(Composite parent, List<LabelValuePair> values,ColumnViewer cv) 
	{
		// Style 0 is passed to the base editor. populateComboBoxItems runs only after super
		// returns, because it requires comboBox to exist.
		super(parent, 0);
		this.values = values;
		this.cv = cv;
		populateComboBoxItems();
	}
	public void setModelObject(Object object)
	{
		this.obj = object;
	}
	protected void populateComboBoxItems()
	{
		Assert.isTrue(comboBox != null);
		List<LabelValuePair> combostuff = new ArrayList<LabelValuePair>();
		// Copies the entries into a new list, so the list handed to populateCombo is not the
		// caller's own list object.
		combostuff.addAll(this.values);
		this.populateCombo(combostuff);
		// The open drop-down shows up to 11 rows before it scrolls.
		comboBox.setVisibleItemCount(11);
		this.setValueValid(true);
	}
    public void widgetSelected(SelectionEvent event) {
    	// Passes the selection to the base editor only when the current value is a named schema
    	// component. Any other selection is ignored.
    	if(doGetValue() instanceof XSDNamedComponent)
    	{
    	super.widgetSelected(event);
    	}
  
    }
	
}
