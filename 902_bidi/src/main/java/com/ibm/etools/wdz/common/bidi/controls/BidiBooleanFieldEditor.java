/*
 * Wraps the standard boolean preference editor so that code can drive its checkbox directly. Every
 * click and every programmatic change is reported as a value change, and disabling a visible
 * editor also unticks the box. The parent composite is kept so callers need not pass it again.
 */
package com.ibm.etools.wdz.common.bidi.controls;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class BidiBooleanFieldEditor extends BooleanFieldEditor {


	Composite parent;

	public BidiBooleanFieldEditor(String name, String labelText, int style, Composite parent) {
		super(name, labelText, style, parent);
		this.parent = parent;
		// On each click the new selection is reported as the new value and its opposite as the old
		// one.
		getChangeControl(parent).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean isSelected = ((Button) e.getSource()).getSelection();
				valueChanged(!isSelected, isSelected);
			}

		});

	}

	/**
	 * Creates an edit field with a certain name, label text, and container
	 * parent
	 */
	public BidiBooleanFieldEditor(String name, String label, Composite parent) {
		super(name, label, parent);
		this.parent = parent;
		getChangeControl(parent).addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean isSelected = ((Button) e.getSource()).getSelection();
				valueChanged(!isSelected, isSelected);
			}

		});

	}

	public Composite getParent() {
		return parent;
	}

	public void setEnabled(boolean enabled, Composite parent) {
		super.setEnabled(enabled, parent);
		// Only the checkbox is cleared; this method writes nothing to the preference store.
		if (!enabled && parent.isVisible())
			getChangeControl(parent).setSelection(false);
			
	}
	public void setEnabled(boolean enabled) {
		setEnabled(enabled, parent);
	}
	public void initState() {
		boolean selected = getBooleanValue();
		getChangeControl(parent).setSelection(selected);
	}
	public void setBooleanValue(boolean value) {
		boolean oldValue = getBooleanValue();
		// Setting the value it already has does nothing, so no change event fires.
		if (oldValue == value)
			return;
		getChangeControl(parent).setSelection(value);
		valueChanged(!value, value);
	}
	/**
	 * Casts the checkbox's layout data to GridData; any other layout data fails the cast.
	 */
	public void setHorizontalIndent(int indent) {
		((GridData) getChangeControl(parent).getLayoutData()).horizontalIndent = indent;
	}
}
