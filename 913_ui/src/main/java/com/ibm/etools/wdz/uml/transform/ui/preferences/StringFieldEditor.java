package com.ibm.etools.wdz.uml.transform.ui.preferences;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Base for field editors holding a string value in some control
 * (for example a text field or a combo box).
 */
public abstract class StringFieldEditor extends FieldEditor {

	/**
	 * Cached text value.
	 */
	private String oldValue;

	/**
	 * Creates a string field editor with no text limit and width.
	 * Use the method <code>setStringLimit</code> to limit the text.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param parent the parent of the field editor's control
	 */
	public StringFieldEditor(String preferenceName, String labelText, Composite parent) {
		// Defaults: no length limit, width 0 (which equals SIZE_UNLIMITED, so the field fills the
		// row), one line, no validation.
		this(preferenceName, labelText, SIZE_UNLIMITED, 0, 1, VALIDATE_NONE, parent);
	}

	/**
	 * Creates a string field editor.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param stringSize the maximum number of characters in the text,
	 *   or <code>SIZE_UNLIMITED</code> for no limit
	 * @param width the width of the input field in characters,
	 *   or <code>SIZE_UNLIMITED</code> to fill the available space
	 * @param height the number of lines of the input field,
	 *   or <code>SIZE_UNLIMITED</code> to fill the available space
	 * @param validation one of VALIDATE_NONE, VALIDATE_FOCUS, or VALIDATE_CHANGES
	 * @param parent the parent of the field editor's control
	 */
	public StringFieldEditor(String preferenceName, String labelText, int stringSize, int width, int height, int validation,
			Composite parent) {
		super(preferenceName, labelText, parent);
		// Runs before any control exists, so this only stores the limit; createValidators applies
		// it later.
		setStringLimit(stringSize);
		setFieldWidth(width);
		setFieldHeight(height);
		setValidation(validation);
	}

	public abstract Control getStringControl();

	protected abstract Control createStringControl(Composite parent);

	/**
	 * Returns this string field editor's control.
	 * <p>
	 * The control is created if it does not yet exist
	 * </p>
	 *
	 * @param parent the parent
	 * @return the control
	 */
	public Control getStringControl(Composite parent) {
		// Creates the control and its listeners on first use; later calls only check that the same
		// parent is passed.
		if (getStringControl() == null) {
			createStringControl(parent);
			// Must run after createStringControl, because the listeners attach to the control it
			// just made.
			createValidators();
		} else {
			checkParent(getStringControl(), parent);
		}
		return getStringControl();
	}

	@Override
	public Control getControl() {
		return getStringControl();
	}

	/**
	 * Returns the field editor's value.
	 *
	 * @return the current value
	 */
	public abstract String getString();

	/**
	 * Sets this field editor's value.
	 *
	 * @param s the new value
	 */
	public abstract void setString(String s);

	public abstract void setStringSizeLimit(int stringLimit);

	/**
	 * Sets the cached previous value without updating the control.
	 *
	 * @param value the value to cache
	 */
	protected void setOldValue(String value) {
		oldValue = value;
	}

	/**
	 * Returns the cached previous value.
	 */
	public String getOldValue() {
		return oldValue;
	}

	private int stringLimit = SIZE_UNLIMITED;

	/**
	 * Get this field editor's string limit.
	 *
	 * @return stringLimit
	 */
	public int getStringLimit() {
		return stringLimit;
	}

	/**
	 * Define new stringLimit for this field editor.
	 *
	 * @param stringLimit the number of the characters in the text,
	 *   or <code>SIZE_UNLIMITED</code> for no limit
	 */
	public void setStringLimit(int stringLimit) {
		this.stringLimit = stringLimit;
		if (getStringControl() != null) {
			setStringSizeLimit(stringLimit);
		}
	}

	/**
	 * The width of the input field in characters, or <code>SIZE_UNLIMITED</code>.
	 */
	private int fieldWidth = SIZE_UNLIMITED;

	/**
	 * Get this field editor's field width.
	 *
	 * @return fieldWidth
	 */
	public int getFieldWidth() {
		return fieldWidth;
	}

	/**
	 * Define new fieldWidth for this field editor.
	 *
	 * @param fieldWidth the width of the input field in characters,
	 *   or <code>SIZE_UNLIMITED</code> to fill the available space
	 */
	public void setFieldWidth(int fieldWidth) {
		this.fieldWidth = fieldWidth;
	}

	/**
	 * The height of the input field in lines, or <code>SIZE_UNLIMITED</code>
	 * to fill the available space.
	 */
	private int fieldHeight = 1;

	/**
	 * Gets this field editor's field height.
	 *
	 * @return the number of lines in the input field. <code>SIZE_UNLIMITED</code>
	 * indicates the field will automatically expand to fill the remaining space.
	 * Any other number will be considered as the fixed number of lines of text to display.
	 */
	public int getFieldHeight() {
		return fieldHeight;
	}

	/**
	 * Defines a new field height for this field editor.
	 *
	 * @param fieldHeight number of lines in the input field.
	 * <code>SIZE_UNLIMITED</code> indicates the field will automatically expand 
	 * to fill the available space. Any positive number will be considered as the
	 * fixed number of lines of text to display.
	 */
	public void setFieldHeight(int fieldHeight) {
		this.fieldHeight = fieldHeight;
	}

	/**
	 * Indicates whether this field editor should become invalid whenever
	 * the field is empty/blank or trimmable to blank.
	 */
	private boolean requiredNonBlank = false;

	/**
	 * Get this field editor's requiredNonBlank setting.
	 *
	 * @return requiredNonBlank
	 */
	public boolean isRequiredNonBlank() {
		return requiredNonBlank;
	}

	/**
	 * Define new requiredNonBlank for this field editor.
	 *
	 * @param requiredNonBlank whether to make field required to be non-blank.
	 */
	public void setRequiredNonBlank(boolean requiredNonBlank) {
		this.requiredNonBlank = requiredNonBlank;
	}

	/**
	 * Create validation listeners for this field editor.
	 */
	protected void createValidators() {
		if (getValidation() == VALIDATE_CHANGES) {
			// VALIDATE_CHANGES checks on every key release, so value events fire while the user
			// types.
			getStringControl().addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent ev) {
					fieldValueUpdated();
				}
			});
		} else if (getValidation() == VALIDATE_FOCUS) {

			// VALIDATE_FOCUS hides the error on each key press and checks again only when focus
			// leaves.
			getStringControl().addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent ev) {
					clearErrorMessage();
				}
			});
			getStringControl().addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent ev) {
					checkIsValid();
				}

				public void focusLost(FocusEvent ev) {
					fieldValueUpdated();
					clearErrorMessage();
				}
			});
		}
		// A limit of 0 is left off the control, keeping the widget's own unlimited default.
		if (stringLimit > SIZE_UNLIMITED) {
			setStringSizeLimit(stringLimit);
		}
	}

	/**
	 * Checks if the field value is valid, and if the new state
	 * is different from the old, issue a state change event.
	 */
	protected void checkForValidityChange() {
		boolean wasValid = isValid();
		checkIsValid();

		// Fire the state change event if the field has changed state
		if (wasValid != isValid()) {
			// Fires only on a switch between valid and invalid, not on every check.
			fireStateChanged(IS_VALID, wasValid, isValid());
		}
	}

	protected void checkForValueChange() {
		String s = getStringValue();
		// oldValue is null until loaded or set; equals(null) is false, so the first update always
		// fires a value change.
		if (!s.equals(oldValue)) {
			fireValueChanged(VALUE, oldValue, s);
			setOldValue(s);
		}
	}

	/**
	 * Handle the value in the field updated.
	 */
	protected void fieldValueUpdated() {
		setPresentsDefaultValue(false);
		// Issue a change event if the field has changed validation state
		checkForValidityChange();
		checkForValueChange();
	}

	/**
	 * Returns the field editor's value from the control, or from the
	 * preference store if the control does not exist.
	 *
	 * @return value
	 */
	public String getStringValue() {
		// Before the control exists or after it is disposed, the stored preference stands in as
		// the current value.
		return getStringControl() == null ? getPreferenceStore().getString(getPreferenceName()) : getString();
	}

	/**
	 * Sets this field editor's value in the control and, if it changed,
	 * fires the validity and value change events.
	 *
	 * @param newValue the new text, or <code>null</code> meaning the empty string
	 */
	public void setStringValue(String newValue) {
		if (getStringControl() != null) {
			if (newValue == null) {
				// Null becomes "" because the widgets' setText calls cannot be given null.
				newValue = ""; //$NON-NLS-1$
			}
			this.setOldValue(getStringValue());
			// A value equal to the current one is not written to the control, so no change events
			// fire.
			if (!oldValue.equals(newValue)) {
				setString(newValue);
				fieldValueUpdated();
			}
		}
	}

	/**
	 * Fill this field into the grid: the label followed by the
	 * string control spanning the remaining columns.
	 *
	 * @param parent the composite used as a parent for the widgets
	 * @param numColumns the number of columns
	 */
	protected void doFillIntoGrid(Composite parent, int numColumns) {
		// label
		getLabelControl(parent);
		adjustLabelForNumColumns(numColumns);

		// text control
		Control control = getStringControl(parent);
		control.setLayoutData(createTextLayoutData(numColumns));
	}

	/**
	 * Adjust the various attributes of this field editor 
	 * info for the given number of columns in the parent's grid layout.
	 *
	 * @param numColumns  the number of columns
	 */
	protected void adjustForNumColumns(int numColumns) {
		adjustLabelForNumColumns(numColumns);
		adjustStringForNumColumns(numColumns);
	}

	/**
	 * Adjust the Text or Combo box to align with the given the 
	 * number of columns.
	 *
	 * @param numColumns to set to relative to adjusting the text/combobox
	 */
	protected void adjustStringForNumColumns(int numColumns) {
		GridData gd = (GridData) getStringControl().getLayoutData();
		// The label takes one column and the string control takes the rest.
		gd.horizontalSpan = numColumns - 1;
		// We only grab excess space if we have to
		// If another field editor has more columns then
		// we assume it is setting the width.
		gd.grabExcessHorizontalSpace = (numColumns == getNumberOfControls());
	}

	/**
	 * Adjust the Label to align with the given the 
	 * number of columns.
	 *
	 * @param numColumns to set to relative to adjusting the label
	 */
	private void adjustLabelForNumColumns(int numColumns) {
		// Labels of multi-line fields span the full row, which puts the control on the row below.
		if (fieldHeight > 1) {
			Label label = getLabelControl();
			GridData gd = (GridData) label.getLayoutData();
			if (gd == null) {
				gd = new GridData();
				label.setLayoutData(gd);
			}
			gd.horizontalSpan = numColumns;
		}
	}

	/**
	 * Returns the layout data for the string control, sized from the
	 * field width and height.
	 * 
	 * @param numColumns the number of columns
	 * @return the layout data
	 */
	protected GridData createTextLayoutData(int numColumns) {
		GridData gd = new GridData();
		gd.horizontalSpan = numColumns - 1;
		if (fieldWidth != SIZE_UNLIMITED) {
			GC gc = new GC(getStringControl());
			try {
				// Width is fieldWidth times the pixel width of "M" in the control's font; for
				// example 20 columns at 8 px per M gives a hint of 160 px.
				gd.widthHint = fieldWidth * gc.textExtent("M").x; //$NON-NLS-1$
			}
			finally {
				gc.dispose();
			}
		}
		else {
			gd.horizontalAlignment = GridData.FILL;
			gd.grabExcessHorizontalSpace = true;
		}

		if (fieldHeight == SIZE_UNLIMITED) {
			gd.verticalAlignment = GridData.FILL;
			gd.grabExcessVerticalSpace = true;
		}
		else if (fieldHeight != 1) {
			GC gc = new GC(getStringControl());
			try {
				// For example 5 lines with a 15 px font height gives a height hint of 75 px.
				gd.heightHint = fieldHeight * gc.getFontMetrics().getHeight();
			}
			finally {
				gc.dispose();
			}
		}

		return gd;
	}

	protected String getStoredValue() {
		return getPreferenceStore().getString(getPreferenceName());
	}

	protected String getDefaultValue() {
		return getPreferenceStore().getDefaultString(getPreferenceName());
	}

	/**
	 * Loads the field editor's value from the preference store.
	 */
	protected void doLoad() {
		if (getStringControl() != null) {
			String storedValue = getStoredValue();
			setString(storedValue);
			setOldValue(storedValue);
		}
	}

	/**
	 * Loads the field editor's default value from the preference store.
	 */
	protected void doLoadDefault() {
		if (getStringControl() != null) {
			String defaultValue = getDefaultValue();
			setString(defaultValue);
		}
		// Runs even with no control, so the field stops showing the default value and validity and
		// value events fire.
		fieldValueUpdated();
	}

	/**
	 * Stores the field editor's value back into the preference store.
	 */
	protected void doStore() {
		getPreferenceStore().setValue(getPreferenceName(), getStringValue());
	}

	/**
	 * Returns the number of controls in this field editor.
	 * <p>
	 * Subclasses may override.
	 * </p>
	 *
	 * @return 2
	 */
	public int getNumberOfControls() {
		return 2;
	}

	@Override
	protected boolean doCheckIsValid() {
		// A field with no control is never valid; with requiredNonBlank, text that is empty or all
		// whitespace fails.
		return getStringControl() != null && (!requiredNonBlank || getString().trim().length() > 0);
	}

	@Override
	public void setEnabled(boolean enabled, Composite parent) {
		super.setEnabled(enabled, parent);
		// Creates the control if needed, so enabling may build widgets under this parent.
		getStringControl(parent).setEnabled(enabled);
	}
}
