package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.strutsconfig.presentation.sections.SetPropertyLabelProvider;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The read-only combo of a set-property table's attribute column. Its value is the chosen item's text
 * ("key" or "property"); {@link #inputChanged(SetProperty)} shows the attribute of the selected row.
 */
public class SetPropertyComboBoxCellEditor extends ComboBoxCellEditor {

	public SetPropertyComboBoxCellEditor(Composite parent, String[] items) {
		super(parent, items, SWT.READ_ONLY);
	}

	/** Shows the attribute that names the given entry. */
	public void inputChanged(SetProperty setProperty) {
		setValue(setProperty == null ? null : SetPropertyLabelProvider.getType(setProperty));
	}

	protected Object doGetValue() {
		int index = ((Integer) super.doGetValue()).intValue();
		String[] items = getItems();
		return index >= 0 && index < items.length ? items[index] : null;
	}

	protected void doSetValue(Object value) {
		int index = -1;
		String[] items = getItems();
		for (int i = 0; i < items.length; i++)
			if (items[i].equals(value))
				index = i;
		super.doSetValue(Integer.valueOf(index));
	}
}
