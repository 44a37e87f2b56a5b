/*
 * Property sheet entry whose value is chosen from a read-only combo box of fixed choices and
 * stored as the selected index. getEditor builds the combo editor and shows the current value in
 * it, and applyEditorValue copies the chosen index back into the entry and notifies its listeners.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.webtools.javabean.WTComboBoxCellEditor;
import com.ibm.etools.iseries.webtools.javabean.WTComboBoxPropertySheetEntry;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.IPropertySheetEntryListener;

public class WTWebIntComboBoxPropertySheetEntry extends WTComboBoxPropertySheetEntry
{

	public WTWebIntComboBoxPropertySheetEntry(String displayName, String[] choices) {
		super(displayName, choices);

	}
	
	public CellEditor getEditor(Composite parent) {
		 // A new editor is built on every call, replacing the editor and combo held in the
		 // inherited fields.
		 wtCellEditor = new WTComboBoxCellEditor(parent, wtChoices, SWT.READ_ONLY);
		 wtCombo = (CCombo)wtCellEditor.getControl();
		 if(getCombo() != null)
			 getCombo().setText(getValueAsString());
		 
		 return super.getEditor(parent);
	}
	
	public void applyEditorValue()
	{
		// select the value in the combo, which appears to do this 
		// only when you commit the change
		Integer iTemp = (Integer)wtCellEditor.getValue();
		// The editor value is an Integer index into wtChoices, so it must be non-null for the cast
		// and unboxing to succeed.
		wtCombo.select(iTemp.intValue());

		setValues(new Object[] { wtCellEditor.getValue() });

		for(int i = 0; i < getPropertySheetEntryListeners().size(); i++)
		{
			((IPropertySheetEntryListener)getPropertySheetEntryListeners().get(i)).valueChanged(this);
		}
	}

}
