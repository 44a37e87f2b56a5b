package com.ibm.etools.sqlbuilder.views;

import com.ibm.etools.sqlbuilder.internal.util.LabelValuePair;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * An editable combo cell editor over label/value pairs: the user picks a pair or types a text. Typed text becomes a
 * pair through createComboBoxItem; with showHistoryItems the typed pairs stay offered. refreshComboItems runs each
 * time the editor is activated, so subclasses can rebuild the items for the edited row.
 */
public class EditComboBoxCellEditor extends CellEditor {

	private CCombo combo;
	private final List items = new ArrayList();
	private final boolean showHistoryItems;
	private Object value;

	public EditComboBoxCellEditor(Composite parent, LabelValuePair[] items, boolean showHistoryItems) {
		super(parent, SWT.NONE);
		this.showHistoryItems = showHistoryItems;
		createItems(items);
	}

	/** Replaces the offered pairs. */
	public void createItems(LabelValuePair[] newItems) {
		items.clear();
		if (newItems != null)
			for (int i = 0; i < newItems.length; i++)
				items.add(newItems[i]);
		if (combo != null && !combo.isDisposed()) {
			combo.removeAll();
			for (int i = 0; i < items.size(); i++)
				combo.add(((LabelValuePair) items.get(i)).fLabel);
		}
	}

	/** The pair a typed text stands for; the text is its own value here. */
	protected LabelValuePair createComboBoxItem(String newValue) {
		return new LabelValuePair(newValue, newValue);
	}

	/** Rebuilds the offered pairs before an edit; the pairs given stay as they are here. */
	protected void refreshComboItems() {
	}

	protected Control createControl(Composite parent) {
		combo = new CCombo(parent, SWT.NONE);
		combo.setFont(parent.getFont());
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				applyText();
				fireApplyEditorValue();
				deactivate();
			}

			public void widgetSelected(SelectionEvent e) {
				int index = combo.getSelectionIndex();
				if (index >= 0 && index < items.size())
					value = ((LabelValuePair) items.get(index)).fValue;
			}
		});
		combo.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.character == SWT.ESC)
					fireCancelEditor();
			}
		});
		return combo;
	}

	public void activate() {
		refreshComboItems();
		createItems((LabelValuePair[]) items.toArray(new LabelValuePair[items.size()]));
		super.activate();
	}

	/** The typed text, when it is no offered label, becomes a new pair (kept with showHistoryItems). */
	private void applyText() {
		String text = combo.getText();
		for (int i = 0; i < items.size(); i++) {
			LabelValuePair pair = (LabelValuePair) items.get(i);
			if (pair.fLabel != null && pair.fLabel.equals(text)) {
				value = pair.fValue;
				return;
			}
		}
		LabelValuePair typed = createComboBoxItem(text);
		value = typed.fValue;
		if (showHistoryItems) {
			items.add(typed);
			combo.add(typed.fLabel);
		}
	}

	protected void focusLost() {
		if (isActivated()) {
			applyText();
			fireApplyEditorValue();
			deactivate();
		}
	}

	protected Object doGetValue() {
		return value;
	}

	protected void doSetFocus() {
		combo.setFocus();
	}

	/** Shows the pair of that value (or the value's text) in the combo. */
	protected void doSetValue(Object newValue) {
		value = newValue;
		for (int i = 0; i < items.size(); i++) {
			LabelValuePair pair = (LabelValuePair) items.get(i);
			if (pair.fValue != null && pair.fValue.equals(newValue)) {
				combo.select(i);
				return;
			}
		}
		combo.setText(newValue == null ? "" : newValue.toString()); //$NON-NLS-1$
	}
}
