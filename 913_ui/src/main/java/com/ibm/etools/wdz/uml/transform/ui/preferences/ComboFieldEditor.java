package com.ibm.etools.wdz.uml.transform.ui.preferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A field editor for a combo box type preference.
 */
public class ComboFieldEditor extends StringFieldEditor {

	/**
	 * The <code>Combo</code> widget.
	 */
	private Combo comboControl;

	/**
	 * Creates a combo field editor with no text limit and width.
	 * Use the method <code>setStringLimit</code> to limit the text.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param parent the parent of the field editor's control
	 */
	public ComboFieldEditor(String preferenceName, String labelText, Composite parent) {
		super(preferenceName, labelText, parent);
	}

	/**
	 * Creates a combo field editor with additional combo style bits.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param style additional style bits for the combo
	 * @param parent the parent of the field editor's control
	 */
	public ComboFieldEditor(String preferenceName, String labelText, int style, Composite parent) {
		super(preferenceName, labelText, parent);
		this.style = style;
	}

	/**
	 * Creates a combo field editor.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param stringSize the maximum number of characters in the text,
	 *   or <code>SIZE_UNLIMITED</code> for no limit
	 * @param width the width of the input field in characters,
	 *   or <code>SIZE_UNLIMITED</code> to fill the available space
	 * @param height the number of lines of the input field
	 * @param validation one of VALIDATE_NONE, VALIDATE_FOCUS, or VALIDATE_CHANGES
	 * @param style additional style bits for the combo
	 * @param parent the parent of the field editor's control
	 */
	public ComboFieldEditor(String preferenceName, String labelText, int stringSize, int width, int height, int validation, int style,
			Composite parent) {
		super(preferenceName, labelText, stringSize, width, height, validation, parent);
		this.style = style;
	}

	/**
	 * Sets this field editor's combo control.
	 *
	 * @param comboControl the combo control
	 */
	protected void setComboControl(Combo comboControl) {
		this.comboControl = comboControl;
	}

	/**
	 * Returns this field editor's combo control.
	 *
	 * @return the combo control, or <code>null</code> if no
	 * combo is yet created
	 */
	public Combo getComboControl() {
		return comboControl;
	}

	@Override
	public Control getStringControl() {
		return comboControl;
	}

	/**
	 * Declared after the constructors but set up before their bodies run, so this SWT.NONE default
	 * is in place before a constructor overwrites it.
	 */
	private int style = SWT.NONE;

	@Override
	protected Control createStringControl(Composite parent) {
		// Whatever style bits the caller passes, the combo is always FLAT and DROP_DOWN, so the
		// user can still type values not in the list.
		setComboControl(new Combo(parent, style | SWT.FLAT | SWT.DROP_DOWN));
		comboControl.setFont(parent.getFont());
		// Clearing the field on dispose makes getStringControl return null again, so
		// getStringControl(parent) will build a fresh combo on the next call.
		comboControl.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				comboControl = null;
			}
		});

		return comboControl;
	}

	/**
	 * Returns the field editor's value.
	 *
	 * @return the current value
	 */
	@Override
	public String getString() {
		// Throws NullPointerException if called before the combo exists or after it is disposed;
		// getStringValue checks for that first.
		return comboControl.getText();
	}

	/**
	 * Sets this field editor's value.
	 *
	 * @param s the new value
	 */
	@Override
	public void setString(String s) {
		comboControl.setText(s);
	}

	@Override
	public void setStringSizeLimit(int limit) {
		// Only valid once the combo exists; setStringLimit and createValidators check for that
		// before calling.
		comboControl.setTextLimit(limit);
	}
};
