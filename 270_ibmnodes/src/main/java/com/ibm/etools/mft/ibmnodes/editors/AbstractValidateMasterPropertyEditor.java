package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Base of the editors of a node's validation property (an enumeration: none, content, content and
 * value…) shown as a read-only combo whose value is the index of the chosen literal. After the user
 * picks another value, displayInfo is set so that the subclass's isValid shows its information
 * message once.
 */
public abstract class AbstractValidateMasterPropertyEditor extends AbstractPropertyEditor implements SelectionListener {

	protected Label label;

	protected Combo combo;

	/** Index of the chosen literal. */
	protected Integer currentValue;

	protected String[] userChoices = new String[0];

	/** True after a change of value until the subclass has shown its information message. */
	protected boolean displayInfo = false;

	private boolean comboEnabled = true;

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NULL);
		label.setText(displayName);
		combo = new Combo(parent, SWT.READ_ONLY);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setItems(userChoices);
		if (currentValue != null) {
			combo.select(currentValue.intValue());
		}
		combo.setEnabled(comboEnabled && !readOnly);
		combo.addSelectionListener(this);
	}

	public void setEnumChoices(String[] choices) {
		userChoices = choices;
	}

	/** The index of the chosen literal (the combo's while it is shown). */
	public Object getValue() {
		if (combo != null && !combo.isDisposed()) {
			return Integer.valueOf(combo.getSelectionIndex());
		}
		return currentValue;
	}

	/** Takes a literal index; null selects the first literal. */
	public void setCurrentValue(Object value) {
		currentValue = value == null ? Integer.valueOf(0) : (Integer) value;
		if (combo != null && !combo.isDisposed()) {
			combo.select(currentValue.intValue());
		}
	}

	public void enableCombo(boolean enable) {
		comboEnabled = enable;
		if (combo != null && !combo.isDisposed()) {
			combo.setEnabled(enable && !readOnly);
		}
	}

	public boolean isComboEnabled() {
		return comboEnabled;
	}

	public void widgetSelected(SelectionEvent e) {
		currentValue = Integer.valueOf(combo.getSelectionIndex());
		displayInfo = true;
		setChanged();
		notifyObservers();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}
}
