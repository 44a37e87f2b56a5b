package com.ibm.etools.tui.models;

import java.util.List;

/** A form of a text user interface: a named element whose form elements are generated inside it. */
public interface ITuiForm extends ITuiElement {
	/** The form's elements (ITuiFormElement, usually also ITuiPositionable). */
	List getFormElements();
}
