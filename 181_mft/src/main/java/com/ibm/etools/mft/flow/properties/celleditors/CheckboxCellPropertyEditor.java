package com.ibm.etools.mft.flow.properties.celleditors;

import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The default editor of a boolean column of a complex (table) property (ComplexPropertyEditor's
 * BOOLEAN_CELL_PROPERTY_EDITOR): a check box cell in the table, the boolean property editor in the
 * row dialogs. Any value is valid.
 */
public class CheckboxCellPropertyEditor extends BooleanPropertyEditor implements IColumnPropertyEditor {

	public boolean canModify() {
		return !readOnly;
	}

	public int getCellEditorType() {
		return CHECKBOX_CELL_EDITOR;
	}

	public Object getDisplayValue() {
		return getValue();
	}

	public void resetValue() {
		setCurrentValue(defaultValue);
	}

	public IStatus isValid(Object value) {
		return Status.OK_STATUS;
	}

	public String[] getEnumChoices() {
		return null;
	}
}
