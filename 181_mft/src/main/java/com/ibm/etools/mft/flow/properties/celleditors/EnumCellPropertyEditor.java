package com.ibm.etools.mft.flow.properties.celleditors;

import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The default editor of an enumerated column of a complex (table) property (ComplexPropertyEditor's
 * ENUM_CELL_PROPERTY_EDITOR): a read-only combo cell in the table, the enum property editor in the
 * row dialogs; its value is the index of the chosen literal. Its choices are the display names the
 * table gives it.
 */
public class EnumCellPropertyEditor extends EnumPropertyEditor implements IColumnPropertyEditor {

	public boolean canModify() {
		return !readOnly;
	}

	public int getCellEditorType() {
		return COMBOBOX_CELL_EDITOR;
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
		return userChoices;
	}
}
