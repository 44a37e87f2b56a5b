package com.ibm.etools.b2b.gui;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.etools.sqlbuilder.internal.util.LabelValuePair;

/**
 * A read-only combo cell editor over label/value pairs: it shows the labels (read when the editor is
 * given a value, so the pairs may be filled after construction) and its value is the chosen pair's
 * value. Written here (in no part); its natural home is 642_gen's package of the same name.
 */
public class ComboBoxCellEditor extends CellEditor {
	private LabelValuePair[] pairs;
	private CCombo combo;

	public ComboBoxCellEditor(Composite parent, LabelValuePair[] pairs) {
		super(parent, SWT.NONE);
		this.pairs = pairs == null ? new LabelValuePair[0] : pairs;
	}

	public LabelValuePair[] getLabelValuePairs() {
		return pairs;
	}

	/** Replaces the pairs offered (null for none); the combo shows them from the next edit on. */
	public void createItems(LabelValuePair[] newPairs) {
		pairs = newPairs == null ? new LabelValuePair[0] : newPairs;
	}

	protected Control createControl(Composite parent) {
		combo = new CCombo(parent, SWT.READ_ONLY);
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
