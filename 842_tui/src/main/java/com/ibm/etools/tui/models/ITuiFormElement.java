package com.ibm.etools.tui.models;

/** An element of a form: an input field or static text. By default an element is static text
 *  (not input, password or required) whose initial value is a field's sample value. */
public interface ITuiFormElement extends ITuiElement {
	/** Whether the user types into the element (otherwise it is static text). */
	default boolean isInput() {
		return false;
	}

	/** Whether the input is hidden as it is typed. */
	default boolean isPassword() {
		return false;
	}

	/** Whether a value must be entered. */
	default boolean isRequired() {
		return false;
	}

	/** The value (or the text, for static text) the element starts with. */
	default String getInitialValue() {
		return this instanceof ITuiField ? ((ITuiField) this).getSampleValue() : null;
	}

	/** The most characters the element accepts; -1 when there is no limit. By default a field's
	 *  display length. */
	default int getMaximumLength() {
		return this instanceof ITuiField ? ((ITuiField) this).getDisplayLength() : -1;
	}
}
