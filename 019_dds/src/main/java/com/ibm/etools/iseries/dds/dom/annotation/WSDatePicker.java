package com.ibm.etools.iseries.dds.dom.annotation;

/**
 * The 'WSDatePicker' web setting of an input field: the page shows a date picker that writes the
 * picked date into the field in the given format (or only a time, when time-only is set).
 */
public interface WSDatePicker extends WebSetting {

	/** The format the picked date is written in; empty when none is given. */
	String getFormat();

	void setFormat(String value);

	boolean isTimeOnly();

	void setTimeOnly(boolean value);
}
