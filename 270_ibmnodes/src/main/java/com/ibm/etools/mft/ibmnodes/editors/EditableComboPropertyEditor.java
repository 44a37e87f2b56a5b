package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A combo the user may also type into. Subclasses fill keys (the stored values) and values (their
 * texts, index for index): a chosen text is stored as its key and a stored key is shown as its text;
 * anything else is stored as typed.
 */
public abstract class EditableComboPropertyEditor extends AbstractPropertyEditor implements ModifyListener {

	protected String[] keys = new String[0];
	protected String[] values = new String[0];
	protected Object currentValue;
	protected Label label;
	protected Combo combo;

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NULL);
		label.setText(required ? displayName + "*" : displayName); //$NON-NLS-1$
		combo = new Combo(parent, readOnly ? SWT.READ_ONLY : SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setItems(values);
		combo.setText(toText(currentValue));
		combo.setEnabled(enabled);
		combo.addModifyListener(this);
	}

	/** The key of a chosen text, else the typed text (the last value when there is no combo). */
	public Object getValue() {
		if (combo == null || combo.isDisposed()) {
			return currentValue;
		}
		String shown = combo.getText();
		for (int i = 0; i < values.length && i < keys.length; i++) {
			if (values[i] != null && values[i].equals(shown)) {
				return keys[i];
			}
		}
		return shown;
	}

	private String toText(Object value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		for (int i = 0; i < keys.length && i < values.length; i++) {
			if (keys[i].equals(value) && values[i] != null) {
				return values[i];
			}
		}
		return value.toString();
	}

	public void setCurrentValue(Object value) {
		currentValue = value;
		if (combo != null && !combo.isDisposed()) {
			combo.setText(toText(value));
		}
	}

	public String isValid() {
		Object value = getValue();
		if (required && (value == null || value.toString().trim().length() == 0)) {
			return IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
		}
		return null;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (combo != null && !combo.isDisposed()) {
			combo.setEnabled(enabled);
		}
	}

	public void modifyText(ModifyEvent e) {
		setChanged();
		notifyObservers();
	}
}
