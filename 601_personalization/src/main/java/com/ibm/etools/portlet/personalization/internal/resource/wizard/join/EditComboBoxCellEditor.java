package com.ibm.etools.portlet.personalization.internal.resource.wizard.join;

import com.ibm.etools.portlet.personalization.internal.util.ComboBoxCellEditor;
import com.ibm.etools.portlet.personalization.internal.util.LabelValuePair;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The editable form of ComboBoxCellEditor: besides picking a pair the user may type; typed text
 * that matches no label is the value itself.
 */
public class EditComboBoxCellEditor extends ComboBoxCellEditor {

	public EditComboBoxCellEditor(Composite parent) {
		super(parent);
	}

	protected int getComboStyle() {
		return SWT.NONE;
	}

	protected Object doGetValue() {
		String text = combo.getText();
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i] != null && pairs[i].fLabel.equals(text)) return pairs[i].fValue;
		}
		return text;
	}

	protected void doSetValue(Object value) {
		super.doSetValue(value);
		if (combo.getSelectionIndex() < 0 && value instanceof String) combo.setText((String) value);
	}
}
