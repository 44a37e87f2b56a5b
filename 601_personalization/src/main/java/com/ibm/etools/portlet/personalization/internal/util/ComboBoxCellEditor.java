package com.ibm.etools.portlet.personalization.internal.util;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A read-only combo cell editor over label/value pairs: it shows the labels (read when the editor is
 * given a value, so the pairs may be filled after construction, as BuilderUtility does) and its
 * value is the chosen pair's value.
 */
public class ComboBoxCellEditor extends CellEditor {
	protected LabelValuePair[] pairs = new LabelValuePair[0];
	protected CCombo combo;

	public ComboBoxCellEditor(Composite parent) {
		super(parent, SWT.NONE);
	}

	/** Replaces the pairs offered (null entries show as blank); the combo shows them from the next edit on. */
	public void createItems(LabelValuePair[] newPairs) {
		pairs = newPairs == null ? new LabelValuePair[0] : newPairs;
	}

	protected int getComboStyle() {
		return SWT.READ_ONLY;
	}

	protected Control createControl(Composite parent) {
		combo = new CCombo(parent, getComboStyle());
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				fireApplyEditorValue();
				deactivate();
			}
			public void widgetSelected(SelectionEvent e) {
				markDirty();
			}
		});
		return combo;
	}

	protected Object doGetValue() {
		int i = combo.getSelectionIndex();
		return i < 0 || i >= pairs.length || pairs[i] == null ? null : pairs[i].fValue;
	}

	protected void doSetFocus() {
		combo.setFocus();
	}

	protected void doSetValue(Object value) {
		combo.removeAll();
		int selected = -1;
		for (int i = 0; i < pairs.length; i++) {
			combo.add(pairs[i] == null ? "" : pairs[i].fLabel);
			if (pairs[i] != null && (value == null ? pairs[i].fValue == null : value.equals(pairs[i].fValue))) selected = i;
		}
		if (selected >= 0) combo.select(selected);
	}
}
