/*
 * Shows a drop-down for choosing one of a set of strings and reports each edit to observers as the
 * new value. A value set before the control exists is kept in currentValue and written into the
 * combo when createControls runs. While the combo is live, getValue reads its text; after disposal
 * it falls back to the cached field.
 */
package com.ibm.etools.patterns.properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Editor of an enumerated pattern parameter: a drop-down of the enumeration's display names
 * (editable for a union, whose values may also be typed).
 */
public class EnumPropertyEditor extends AbstractPropertyEditor {

	protected Combo combo;
	protected Object currentValue;

	public void createControls(Composite composite) {
		int style = SWT.BORDER | SWT.DROP_DOWN;
		if (readOnly)
			style |= SWT.READ_ONLY;
		combo = new Combo(composite, style);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (enumChoices != null) {
			combo.setItems(enumChoices);
		}
		if (currentValue != null) {
			combo.setText(currentValue.toString());
		}
		combo.setEnabled(enable);
		// Selection events cover picks from the list, and modify events cover typed or
		// programmatic text changes.
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				changed();
			}
		});
		combo.addModifyListener(new org.eclipse.swt.events.ModifyListener() {
			public void modifyText(org.eclipse.swt.events.ModifyEvent e) {
				changed();
			}
		});
	}

	private void changed() {
		currentValue = combo.getText();
		setChanged();
		notifyObservers(currentValue);
	}

	public Object getValue() {
		if (combo != null && !combo.isDisposed())
			return combo.getText();
		return currentValue;
	}

	public void setCurrentValue(Object value) {
		currentValue = value;
		if (combo != null && !combo.isDisposed() && value != null)
			combo.setText(value.toString());
	}

	/**
	 * Returns null when the value is acceptable and the required-field message when a required
	 * editor holds null or an empty string. Any non-empty text passes, even text that is not one
	 * of the choices.
	 */
	public String isValid() {
		Object value = getValue();
		if (required && (value == null || value.toString().length() == 0)) {
			return com.ibm.etools.patterns.PatternUIMessages.StringPropertyEditor_errorOnRequired;
		}
		return null;
	}

	public void setEnable(boolean flag) {
		super.setEnable(flag);
		if (combo != null && !combo.isDisposed())
			combo.setEnabled(flag);
	}
}
