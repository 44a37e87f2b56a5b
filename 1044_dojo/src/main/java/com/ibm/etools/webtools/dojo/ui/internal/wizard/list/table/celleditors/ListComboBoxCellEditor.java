/*
 * Combo cell editor whose value is the shown string rather than the superclass's selection index.
 * Reading returns the selected item or else the typed text. Writing a string selects its matching
 * item or puts unmatched text into the combo.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.celleditors;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ListComboBoxCellEditor extends ComboBoxCellEditor {

	public ListComboBoxCellEditor() {
		super();
	}

	public ListComboBoxCellEditor(Composite parent, String[] items) {
		super(parent, items);
	}

	public ListComboBoxCellEditor(Composite parent, String[] items, int style) {
		super(parent, items, style);
	}

	protected Object doGetValue() {
		CCombo comboBox = (CCombo) this.getControl();
		int index = comboBox.getSelectionIndex();
		// -1 means no item is selected, so free text typed into the combo becomes the value.
		if (index == -1)
			return comboBox.getText();
		return comboBox.getItem(index);
	}

	protected void doSetValue(Object value) {
		if (value instanceof String) {
			CCombo comboBox = (CCombo) this.getControl();
			int index = comboBox.indexOf(value.toString());
			String v = value.toString();
			// Example with items {"a","b"}: "b" gives index 1 and selects it; "c" gives -1 and is
			// written as text; an empty string not in the list passes -1 to the superclass.
			if (index < 0 && v.length() > 0)
				comboBox.setText(v);
			else {
				super.doSetValue(new Integer(index));
			}
		}
		else {
			super.doSetValue(value);
		}
	}
	
	protected Control createControl(Composite parent) {
		CCombo comboBox = (CCombo) super.createControl(parent);

		return comboBox;
	}

}
