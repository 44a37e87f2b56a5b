package com.ibm.etools.tui.models;

/** A field of a form, shown with text presentation attributes (color, intensity...). */
public interface ITuiField extends ITuiFormElement {
	TuiTextPresentationAttributes getTextPresentationAttributes();
}
