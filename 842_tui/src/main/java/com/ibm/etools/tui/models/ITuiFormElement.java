package com.ibm.etools.tui.models;

/** An element of a form: an input field or static text. */
public interface ITuiFormElement extends ITuiElement {
	/** Whether the user types into the element (otherwise it is static text). */
	boolean isInput();

	/** Whether the input is hidden as it is typed. */
	boolean isPassword();

	/** Whether a value must be entered. */
	boolean isRequired();

	/** The value (or the text, for static text) the element starts with. */
	String getInitialValue();

	/** The most characters the element accepts; -1 when there is no limit. */
	int getMaximumLength();
}
