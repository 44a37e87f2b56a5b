package com.ibm.etools.wdz.uml.transform.ui.preferences;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Field editor base adding a configurable validation strategy,
 * an error message and deferred control creation.
 */
public abstract class FieldEditor extends org.eclipse.jface.preference.FieldEditor {

	/**
	 * Validation strategy constant (value 0) indicating that no validation
	 * is performed.
	 */
	public static final int VALIDATE_NONE = 0;

	/**
	 * Validation strategy constant (value 1) indicating that valid state is
	 * checked on focus changes.
	 */
	public static final int VALIDATE_FOCUS = 1;

	/**
	 * Validation strategy constant (value 2) indicating that valid state is
	 * checked on each key stroke.
	 */
	public static final int VALIDATE_CHANGES = 2;

	/**
	 * The bounds setValidation checks against; they must stay equal to the lowest and highest
	 * strategy constants.
	 */
	private static final int VALIDATE_MIN = VALIDATE_NONE;
	private static final int VALIDATE_MAX = VALIDATE_CHANGES;

	/**
	 * Indicates an unlimited text limit and width.
	 */
	public static final int SIZE_UNLIMITED = 0;

	/**
	 * The parent of this field editor's control.
	 */
	private Composite parent;

	/**
	 * Cached valid state.
	 */
	private boolean isValid;

	/**
	 * The error message, or <code>null</code> if none.
	 */
	private String error;

	/**
	 * Kept private so every subclass has to go through the constructor that records the parent.
	 */
	private FieldEditor() {

	}

	/**
	 * Initialize this field editor.
	 *
	 * @param preferenceName the name of the preference this field editor works on
	 * @param labelText the label text of the field editor
	 * @param parent  the parent of the field editor's control
	 */
	public FieldEditor(String preferenceName, String labelText, Composite parent) {
		// Only records the preference name and label; controls are built later, by create().
		super.init(preferenceName, labelText);
		this.parent = parent;
	}

	/**
	 * Get the error message.
	 */
	public String getError() {
		return error;
	}

	/**
	 * Set the error message.
	 */
	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Returns whether this field editor is currently valid.
	 *
	 * @return <code>true</code> if valid, <code>false</code> otherwise
	 */
	public boolean isValid() {
		return isValid;
	}

	/**
	 * Checks whether this field editor contains a valid value, shows or
	 * clears the error message accordingly and caches the result.
	 *
	 * @return <code>true</code> if the field value is valid,
	 *   and <code>false</code> if invalid
	 */
	protected boolean checkIsValid() {
		// With VALIDATE_NONE the field is always valid and doCheckIsValid is never called.
		boolean newState = (getValidation() == VALIDATE_NONE) || doCheckIsValid();
		if (newState) {
			clearErrorMessage();
		} else {
			// Passes the stored message, which is null unless setError was called.
			showErrorMessage(error);
		}

		isValid = newState;
		return isValid;
	}

	protected boolean doCheckIsValid() {
		return true;
	}

	/**
	 * Refreshes this field editor's valid state.
	 */
	protected void refreshValidState() {
		// checkIsValid already stores the result, so this repeated assignment changes nothing.
		isValid = checkIsValid();
	}

	// ----------------------------------------------
	// START STRATEGY STUFF

	private int validation = VALIDATE_NONE;

	/**
	 * Get this field editor's validation
	 *
	 * @return validation
	 */
	public int getValidation() {
		return validation;
	}

	/**
	 * Define new validation for this field editor.  Values other than
	 * VALIDATE_NONE, VALIDATE_FOCUS, or VALIDATE_CHANGES are ignored.
	 *
	 * @param validation one of VALIDATE_NONE, VALIDATE_FOCUS, or VALIDATE_CHANGES
	 */
	public void setValidation(int validation) {
		// Values outside 0..2 are silently dropped and the earlier strategy stays in place.
		if (validation >= VALIDATE_MIN && validation <= VALIDATE_MAX) {
			this.validation = validation;
		}
	}

	protected void doCreateValidators() {
	}

	// END STRATEGY STUFF
	// ----------------------------------------------

	/**
	 * Set focus to this field editor's control, if it exists.
	 */
	public void setFocus() {
		Control control = getControl();
		if (control != null) {
			control.setFocus();
		}
	}

	/**
	 * Return the field editor's control.
	 * <p>
	 * Subclasses must implement this method.
	 * </p>
	 *
	 * @return the control, or <code>null</code> if
	 *  the field editor has not been created yet
	 */
	public abstract Control getControl();

	/**
	 * Builds the controls at most once, and not at all without a parent; it returns this so calls
	 * can be chained.
	 */
	public FieldEditor create() {
		if (!controlCreated && parent != null) {
			controlCreated = true;
			createControl(parent);
		}
		return this;
	}

	private boolean controlCreated = false;
}
