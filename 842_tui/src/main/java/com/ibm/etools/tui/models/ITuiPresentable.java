package com.ibm.etools.tui.models;

/**
 * A screen element that shows text: its presentation attributes (colour, intensity, ...), the
 * value it starts with and the sample value the designer shows.
 */
public interface ITuiPresentable {
	String getInitialValue();

	void setInitialValue(String initialValue);

	TuiTextPresentationAttributes getTextPresentationAttributes();

	void setTextPresentationAttributes(TuiTextPresentationAttributes attributes);

	String getSampleValue();

	void setSampleValue(String sampleValue);
}
