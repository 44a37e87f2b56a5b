package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A boolean property shown as a push button: each press toggles the value and tells the
 * observers (the property sheet) that it changed. Subclasses set the button's text and image.
 */
public class BooleanButtonPropertyEditor extends AbstractPropertyEditor implements SelectionListener {

	protected Label label;

	protected Button button;

	protected Object currentValue;

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NULL);
		label.setText(displayName != null ? displayName : ""); //$NON-NLS-1$
		button = new Button(parent, SWT.PUSH);
		if (readOnly) {
			button.setEnabled(false);
		}
		button.addSelectionListener(this);
	}

	/** The value as a Boolean; false when none was set. */
	public Object getValue() {
		return (currentValue instanceof Boolean) ? currentValue : Boolean.FALSE;
	}

	public String isValid() {
		return null;
	}

	public void setCurrentValue(Object value) {
		currentValue = value;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (button != null && !button.isDisposed()) {
			button.setEnabled(enabled && !readOnly);
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		currentValue = Boolean.valueOf(!((Boolean) getValue()).booleanValue());
		setChanged();
		notifyObservers();
	}
}
