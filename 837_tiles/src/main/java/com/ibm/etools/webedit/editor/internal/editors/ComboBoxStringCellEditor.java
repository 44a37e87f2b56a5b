package com.ibm.etools.webedit.editor.internal.editors;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * A combo box cell editor whose value is the item's text rather than its index: a value not in
 * the list shows as typed (or as nothing when read-only).
 */
public class ComboBoxStringCellEditor extends ComboBoxCellEditor {
	public ComboBoxStringCellEditor(Composite parent, String[] items, int style) {
		super(parent, items, style);
	}

	protected Object doGetValue() {
		CCombo combo = (CCombo) getControl();
		int index = ((Integer) super.doGetValue()).intValue();
		String[] items = getItems();
		if (index >= 0 && index < items.length)
			return items[index];
		return combo != null ? combo.getText() : ""; //$NON-NLS-1$
	}

	protected void doSetValue(Object value) {
		String text = value == null ? "" : value.toString(); //$NON-NLS-1$
		String[] items = getItems();
		int index = -1;
		for (int i = 0; i < items.length && index < 0; i++)
			if (items[i].equals(text))
				index = i;
		super.doSetValue(Integer.valueOf(index));
		CCombo combo = (CCombo) getControl();
		if (index < 0 && combo != null)
			combo.setText(text);
	}
}
