package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.mft.api.IColumnPropertyEditor;

import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

/**
 * The editable combo cell editor of a complex (table) property column whose choices adapt to the
 * cells: the choices are taken again from the column's property editor, and a cell value that is
 * not among them is added to them, so that it can be chosen again.
 */
public class ComplexPropertyAdaptableComboBoxCellEditor extends ComplexPropertyComboBoxCellEditor {

	public ComplexPropertyAdaptableComboBoxCellEditor(Composite parent, String[] items, int style, IColumnPropertyEditor columnPropertyEditor) {
		super(parent, items, style, columnPropertyEditor);
	}

	protected void doSetValue(Object value) {
		String[] choices = columnPropertyEditor == null ? null : columnPropertyEditor.getEnumChoices();
		if (choices != null)
			setItems(choices);
		if (value != null && !(value instanceof EEnumLiteral) && !(value instanceof Integer)
				&& value.toString().length() > 0 && indexOfItem(value.toString()) < 0) {
			String[] items = getItems();
			String[] adapted = new String[items.length + 1];
			System.arraycopy(items, 0, adapted, 0, items.length);
			adapted[items.length] = value.toString();
			setItems(adapted);
		}
		super.doSetValue(value);
	}
}
