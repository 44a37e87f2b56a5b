package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IColumnPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * The combo cell editor of a complex (table) property column whose choices change: each time a
 * cell is edited the choices are taken again from the column's property editor.
 */
public class ComplexPropertyDynamicComboBoxCellEditor extends ComplexPropertyComboBoxCellEditor {

	public ComplexPropertyDynamicComboBoxCellEditor(Composite parent, String[] items, int style, IColumnPropertyEditor columnPropertyEditor) {
		super(parent, items, style, columnPropertyEditor);
	}

	protected void doSetValue(Object value) {
		String[] choices = columnPropertyEditor == null ? null : columnPropertyEditor.getEnumChoices();
		if (choices != null)
			setItems(choices);
		super.doSetValue(value);
	}
}
