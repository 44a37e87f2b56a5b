/*
 * A base JFace cell editor that edits a value through a read-only drop-down CCombo whose items
 * come from LabelValuePair objects a subclass passes to populateCombo. The combo shows each pair's
 * label, and the combo's selected index is read as an index into the stored pairs to get or set
 * the value. Picking an item or pressing Return applies the value, Escape cancels, and other
 * keyboard traversal is blocked.
 */
package com.ibm.etools.mft.decision.service.ui.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * 
 * Base class for cell editors which present a combo box when in edit mode
 *
 */
public abstract class BaseComboBoxCellEditor extends CellEditor implements SelectionListener {
	protected CCombo comboBox;
	/**
	 * The comboBox elements
	 */
	private List fLabelValuePairs = new ArrayList();

	
	public BaseComboBoxCellEditor(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Populates the CCombo with the elements for this cell editor
	 */
	protected abstract void populateComboBoxItems();

	/*
	 * @see org.eclipse.jface.viewers.CellEditor#getDoubleClickTimeout()
	 */

	protected int getDoubleClickTimeout() {
		// Divides the inherited timeout by five, so a base value of 500 would give 100.
		return super.getDoubleClickTimeout() / 5;
	}

	/*
	 * @see org.eclipse.jface.viewers.CellEditor#createControl(Composite)
	 */

	protected Control createControl(Composite parent) {
		// READ_ONLY lets the user pick only listed labels, never type free text.
		comboBox = new CCombo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.DROP_DOWN);

		comboBox.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				// Return applies the value, Escape cancels, any other traversal is blocked
				if (e.detail == SWT.TRAVERSE_RETURN)
					fireApplyEditorValue();
				else if (e.detail == SWT.TRAVERSE_ESCAPE)
					fireCancelEditor();
				else {
					// Clearing both doit and detail keeps Tab and arrow traversal from moving
					// focus out of the open editor.
					e.doit = false;
					e.detail = SWT.TRAVERSE_NONE;
				}
			}
		});

		comboBox.addSelectionListener(this);

		return comboBox;
	}

	/*
	 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
	 */

	protected Object doGetValue() {
		// Gives null when nothing is selected or the selected index lies past the stored pairs,
		// else the value of the pair at that index.
		if ((this.comboBox != null) && (this.comboBox.getSelectionIndex() != -1)
				&& this.comboBox.getSelectionIndex() < fLabelValuePairs.size()) {
			return ((LabelValuePair) fLabelValuePairs.get(this.comboBox.getSelectionIndex())).getValue();

		} else
			return null;
	}

	/*
	 * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
	 */

	protected void doSetFocus() {
		comboBox.setFocus();
	}

	/*
	 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
	 */
	protected void doSetValue(Object value) {

		Assert.isTrue(comboBox != null);

		if (comboBox == null) return;

		// A null value, or one matching no pair, leaves the current selection as it is; with
		// duplicate values the first matching index is chosen.
		if (value != null) {
			for (int i = 0; i < fLabelValuePairs.size(); i++) {
				if (value.equals(((LabelValuePair) fLabelValuePairs.get(i)).getValue())
						&& i < comboBox.getItemCount()) {
					comboBox.select(i);
					return;
				}
			}
		}
	}

	protected void populateCombo(java.util.List valueList) {


		comboBox.removeAll();
		for (int i = 0; i < valueList.size(); i++) {
			Object value = valueList.get(i);
			// Entries that are not LabelValuePair are skipped, adding neither a label nor a stored
			// pair.
			if (value instanceof LabelValuePair) {
				fLabelValuePairs.add((LabelValuePair) value);
				comboBox.add(((LabelValuePair) value).getLabel());
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * A pick commits at once: the value is reselected only if isCorrect accepts it, but apply
	 * fires either way.
	 */
	public void widgetSelected(SelectionEvent e) {
		Object value = doGetValue();
		if (isCorrect(value))
			doSetValue(value);
		fireApplyEditorValue();
	}
}
