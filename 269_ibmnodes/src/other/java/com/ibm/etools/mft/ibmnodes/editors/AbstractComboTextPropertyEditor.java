package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A property editor that shows either a combo or a text field, depending on
 * the current mode, or disables its control. Subclasses supply the combo
 * items through
 * {@link AbstractComboTextPropertyEditor#getComboValues(Vector)} and the
 * translation of stored values through
 * {@link AbstractComboTextPropertyEditor#getDisplayName(String)}.
 */
public abstract class AbstractComboTextPropertyEditor extends
		AbstractPropertyEditor implements SelectionListener, ModifyListener {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)"
			+ "Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US "
			+ "Government Users Restricted Rights - Use,duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM "
			+ "Corp.";

	protected Label label;

	protected Composite comp;

	protected Combo combo;

	protected Text text;

	/**
	 * The current mode of the editor: text, combo or disabled mode.
	 */
	protected int mode = TEXT_MODE;

	/**
	 * The value to be shown in the editor the next time its controls are
	 * updated. It is cleared once the value has been put into a control.
	 */
	protected Object currentValue;

	protected boolean valueNeedsTranslation = true;

	protected static final String PROPERTY_QUALIFIER = "AbstractComoTextPropertyEditor."; //$NON-NLS-1$

	protected static final int TEXT_MODE = 0;

	protected static final int COMBO_MODE = 1;

	protected static final int DISABLE_MODE = 2;

	public abstract void notifyChanged(IPropertyEditor propertyEditor);

	/**
	 * Switching mode moves the text of the old control into currentValue before disposing it, so
	 * the entered value survives the swap; listeners are removed first so disposal fires no change
	 * events.
	 */
	protected void updateUI() {
		switch (mode) {
		case TEXT_MODE:
			if (combo != null && !combo.isDisposed()) {
				currentValue = combo.getText();
				combo.removeModifyListener(this);
				combo.removeSelectionListener(this);
				combo.dispose();
				combo = null;
			}
			TextMode();
			break;
		case COMBO_MODE:
			if (text != null && !text.isDisposed()) {
				currentValue = text.getText();
				text.removeModifyListener(this);
				text.dispose();
				text = null;
			}
			ComboMode();
			break;
		case DISABLE_MODE:
			DisabledMode();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the combo on first use or reuses it; an existing combo's non-empty text replaces any
	 * pending value, so user edits win over a value set earlier.
	 */
	private void ComboMode() {
		if (combo == null || combo.isDisposed()) {
			int style = 0;
			if (readOnly) {
				style = SWT.READ_ONLY;
			}
			combo = new Combo(comp, style);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.widthHint = 50;
			combo.setLayoutData(gd);
			combo.addModifyListener(this);
			combo.addSelectionListener(this);
			comp.layout();
		} else {
			if (!combo.getText().equals("") && !combo.getText().equals( //$NON-NLS-1$
					currentValue)) {
				currentValue = combo.getText();
			}
		}
		if (!combo.isEnabled()) {
			combo.setEnabled(true);
		}
		// The vector is filled in step with the item array, so item index i maps to data element
		// i; getValue relies on this pairing.
		Vector v = new Vector();
		String[] comboValues = getComboValues(v);
		combo.setData(v);
		combo.setItems(comboValues);
		String text = null;
		// A stored value passes through getDisplayName only once; later values are assumed to be
		// display text already.
		if (valueNeedsTranslation && currentValue != null) {
			// Only the first time, the stored value is translated to its
			// display name.
			text = getDisplayName((String) currentValue);
			currentValue = null;
			valueNeedsTranslation = false;
		} else if (currentValue != null) {
			text = (String) currentValue;
			currentValue = null;
		}

		// A value that is not among the combo values is added as the first
		// item.
		if (text != null && !text.equals("")) { //$NON-NLS-1$
			// Inserting at index 0 in both the data vector and the items keeps the index pairing
			// intact.
			int index = combo.indexOf(text);
			if (index < 0) {
				Vector data = (Vector) combo.getData();
				data.insertElementAt(text, 0);
				combo.setData(data);
				combo.add(text, 0);
			}
			combo.setText(text);
		}
	}

	/**
	 * Builds the text field on first use; if it already exists, its own text is taken as the
	 * pending value and written back unchanged.
	 */
	private void TextMode() {
		if (text == null || text.isDisposed()) {
			int style = SWT.SINGLE | SWT.BORDER;
			if (readOnly) {
				style |= SWT.READ_ONLY;
			}

			text = new Text(comp, style);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			text.setLayoutData(gd);
			text.addModifyListener(this);
			comp.layout();
		} else {
			currentValue = text.getText();
		}
		// Writing a value re-enables the field, which may have been disabled by DisabledMode.
		if (currentValue != null) {
			if (!text.isEnabled()) {
				text.setEnabled(true);
			}
			text.setText((String) currentValue);
			currentValue = null;
			valueNeedsTranslation = false;
		}
	}

	/**
	 * Disabling clears whichever control exists and keeps defaultValue as the pending value; with
	 * no control yet, a text field is created first and the method does not disable it.
	 */
	private void DisabledMode() {
		currentValue = defaultValue;
		if (combo != null && !combo.isDisposed()) {
			combo.setEnabled(false);
			if (!combo.getText().equals("")) { //$NON-NLS-1$
				combo.setText(""); //$NON-NLS-1$
			}
		} else if (text != null && !text.isDisposed()) {
			text.setEnabled(false);
			if (!text.getText().equals("")) { //$NON-NLS-1$
				text.setText(""); //$NON-NLS-1$
			}
		} else {
			// Falling back to text mode lets the pending default be shown in a new text field
			// instead of leaving the editor without a control.
			mode = TEXT_MODE;
			updateUI();
		}
	}

	/**
	 * Returns an array of translated strings that become the combo items and
	 * fills the given vector, which becomes the combo's data, with the value
	 * belonging to each item.
	 * 
	 * @param v
	 *            The vector that becomes the combo's data.
	 * 
	 * @return The array of translated strings that become the combo's items.
	 */
	protected abstract String[] getComboValues(Vector v);

	/**
	 * Returns the translated string that goes with the given string.
	 */
	protected abstract String getDisplayName(String value);

	/**
	 * The label gets a trailing asterisk when the property is required; the mode-specific control
	 * is created inside comp by updateUI.
	 */
	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		if (required) {
			label.setText(displayName + "*"); //$NON-NLS-1$
		} else {
			label.setText(displayName);
		}
		comp = new Composite(parent, 0);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		updateUI();
	}

	/**
	 * Returns the combo's data belonging to the selected item, or the combo's
	 * text if it is not one of the items. In text mode, the value of the text
	 * field is returned; without any control, the current value.
	 * 
	 * @return The value selected in the combo or the text value if not in the
	 *         combo
	 */
	public Object getValue() {
		// An item's position in the combo selects its data entry; text not among the items is
		// returned as typed, for example a custom value added as item 0 returns that same string.
		if (combo != null && !combo.isDisposed()) {
			String text = combo.getText();
			int index = combo.indexOf(text);
			if (index >= 0) {
				Vector v = (Vector) combo.getData();
				if (v != null) {
					return v.get(index);
				}
			}
			return text;
		} else if (text != null && !text.isDisposed()) {
			return text.getText();
		}
		return currentValue;
	}

	/**
	 * Returns null when valid; only an empty control on a required property is reported.
	 */
	public String isValid() {
		if (combo != null && !combo.isDisposed()) {
			if (combo.getText().equals("") && required) //$NON-NLS-1$
			{
				return IBMNodesResources.getString(PROPERTY_QUALIFIER
						+ "errorOnRequired"); //$NON-NLS-1$
			}
		} else if (text != null && !text.isDisposed()) {
			if (text.getText().equals("") && required) //$NON-NLS-1$
			{
				return IBMNodesResources.getString(PROPERTY_QUALIFIER
						+ "errorOnRequired"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/**
	 * Values are kept as strings. A null value only clears the pending value and leaves the
	 * controls as they are; a control is refreshed only when one already exists.
	 */
	public void setCurrentValue(Object value) {
		if (value != null) {
			value = value.toString();
		}
		currentValue = value;
		if (value != null && combo != null) {
			updateUI();
		} else if (value != null && text != null) {
			updateUI();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		setChanged();
		notifyObservers();
	}

	public void modifyText(ModifyEvent e) {
		setChanged();
		notifyObservers();
	}
}
