/*
 * Adapts the message set editor for table cells: the model value is never null, the shown value is
 * the display form of the stored text, text equal to the in-field help counts as empty, and cells
 * cannot be edited in place.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.ICellPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CellEditor;

public class MRMessageSetNamePropertyEditorV8CellPropertyEditor extends MRMessageSetNamePropertyEditorV8 implements ICellPropertyEditor{

	public void resetValue() {
		setCurrentValue("");//$NON-NLS-1$
		
	}
	/**
	 * A null current value becomes an empty string, so the table never receives null.
	 */
	protected Object getModelValue(String scvt){
		String modelValue = (String) super.getModelValue(scvt);
		if(modelValue == null){
			modelValue = "";//$NON-NLS-1$
		}
		return modelValue;
	}
	public IStatus isValid(Object currentValue) {		
		return null;
	}
	public String[] getEnumChoices() {		
		return null;
	}
	public void setCellControls(CellEditor cellEditor) {
	}
	public void updateEnumChoices() { }
	
	public int getCellEditorType() 	{
		return 1;
	}

	public Object getDisplayValue()	{
		return getDisplayName((String) currentValue);
	}
	
	public boolean canModify() {
		// Modification from the table view is always blocked
		return false;
	}
	
	public Object getValue()
	{
		String value = (String) super.getValue();
		// Help text shown in an empty field must not be saved as the value.
		if (value != null && getInFieldHelpText() != null && value.trim().equals(getInFieldHelpText()))
			value = "";
		return value;
	}
	
}
