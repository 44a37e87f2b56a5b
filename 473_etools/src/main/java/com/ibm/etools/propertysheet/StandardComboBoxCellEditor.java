// The property sheet's combo box cell editor (com.ibm.etools.propertysheet, held by no other part; written here
// for its only callers): entries are labels for a parallel array of objects; its value is the object, not
// the index of the selected label.
package com.ibm.etools.propertysheet;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.widgets.Composite;

public class StandardComboBoxCellEditor extends ComboBoxCellEditor {
	protected Object[] fObjects = new Object[0];

	public StandardComboBoxCellEditor(Composite parent) {
		super(parent, new String[0]);
	}

	/** Sets the labels shown and the objects they stand for (labels[i] names objects[i]). */
	public void setItems(String[] labels, Object[] objects) {
		fObjects = objects == null ? new Object[0] : objects;
		setItems(labels == null ? new String[0] : labels);
	}

	/** Answers the object of the selected label, or null when none is selected. */
	protected Object doGetValue() {
		int index = ((Integer) super.doGetValue()).intValue();
		return index >= 0 && index < fObjects.length ? fObjects[index] : null;
	}

	/** Selects the label of the given object (nothing when it is not offered). */
	protected void doSetValue(Object value) {
		int index = -1;
		for (int i = 0; i < fObjects.length; i++) {
			if (fObjects[i] == value || (fObjects[i] != null && fObjects[i].equals(value))) {
				index = i;
				break;
			}
		}
		super.doSetValue(Integer.valueOf(index));
	}
}
