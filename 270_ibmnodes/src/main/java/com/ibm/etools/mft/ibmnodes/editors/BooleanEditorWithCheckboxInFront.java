package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Boolean node property editor shown as one check box whose text is the property's display name
 * (the box stands in front of its label, spanning the row). A selection change notifies the
 * observers (the other property editors of the node).
 */
public class BooleanEditorWithCheckboxInFront extends AbstractPropertyEditor implements SelectionListener {

	protected Button checkBox;
	protected Object currentValue;

	public void createControls(Composite parent) {
		checkBox = new Button(parent, SWT.CHECK);
		checkBox.setText(displayName != null ? displayName : ""); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		if (parent.getLayout() instanceof GridLayout) {
			data.horizontalSpan = ((GridLayout) parent.getLayout()).numColumns;
		}
		checkBox.setLayoutData(data);
		checkBox.setEnabled(!readOnly);
		checkBox.setSelection(toBoolean(currentValue));
		checkBox.addSelectionListener(this);
	}

	private static boolean toBoolean(Object value) {
		return value != null && Boolean.valueOf(value.toString()).booleanValue();
	}

	public Object getValue() {
		if (checkBox != null && !checkBox.isDisposed()) {
			return Boolean.valueOf(checkBox.getSelection());
		}
		return Boolean.valueOf(toBoolean(currentValue));
	}

	public String isValid() {
		return null;
	}

	public void setCurrentValue(Object value) {
		currentValue = value;
		if (checkBox != null && !checkBox.isDisposed()) {
			checkBox.setSelection(toBoolean(value));
		}
	}

	public void widgetSelected(SelectionEvent e) {
		setChanged();
		notifyObservers();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
