package com.ibm.etools.tui.models;

/** A field of a form, shown with text presentation attributes (color, intensity...). */
public interface ITuiField extends ITuiFormElement, ITuiPositionable {
	TuiTextPresentationAttributes getTextPresentationAttributes();
	void setTextPresentationAttributes(TuiTextPresentationAttributes attributes);
	/** Sets the value (or the text, for static text) the field starts with. */
	void setInitialValue(String value);
	/** The characters the field takes on the screen. */
	int getDisplayLength();
	/** The widest the field may be, in characters; -1 when there is no limit. */
	int getMaximumWidth();
	/** The tallest the field may be, in rows; -1 when there is no limit. */
	default int getMaximumHeight() {
		return -1;
	}
	/** Whether sample data can be typed into the field in the editor. */
	boolean canEditSampleData();
	/** The sample data shown in the field, or null. */
	String getSampleValue();
}
