/*
 * A date picker web setting at field level, held as a format string and a time-only flag. Getters
 * and setters call initialize() first, and the setters then call persist(). getValue joins both
 * fields into one string, and setValue splits such a string back into the two fields.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.WSDatePicker;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

/**
 * The date picker web setting (type 43, field level). Its value is written as
 * "1 format|timeOnly", timeOnly being 1 or 0.
 */
public class WSDatePickerImpl extends WebSettingImpl implements WSDatePicker {

	/**
	 * Never null, since setFormat and setValue both turn null into an empty string.
	 */
	protected String format = ""; //$NON-NLS-1$

	protected boolean timeOnly;

	protected WSDatePickerImpl() {
		super();
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	public String getFormat() {
		initialize();
		return processNlsChars(format);
	}

	public void setFormat(String value) {
		initialize();
		format = value == null ? "" : value; //$NON-NLS-1$
		persist();
	}

	public boolean isTimeOnly() {
		initialize();
		return timeOnly;
	}

	public void setTimeOnly(boolean value) {
		initialize();
		timeOnly = value;
		persist();
	}

	public String getValue() {
		return "1 " + getFormat() + "|" + (isTimeOnly() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public void setValue(String newValue) {
		String raw = newValue == null ? "" : newValue; //$NON-NLS-1$
		if (raw.startsWith("1 ")) //$NON-NLS-1$
			raw = raw.substring(2);
		int bar = raw.lastIndexOf('|');
		format = bar < 0 ? raw : raw.substring(0, bar);
		// For "1 yy/mm/dd|1" the "1 " prefix is dropped and the last bar splits "yy/mm/dd" from
		// "1", so timeOnly becomes true. Text with no bar becomes the whole format, with timeOnly
		// false.
		timeOnly = bar >= 0 && "1".equals(raw.substring(bar + 1).trim()); //$NON-NLS-1$
	}

	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_DATE_PICKER_LITERAL;
	}

	public String toString() {
		return super.toString() + " (format: " + format + ", timeOnly: " + timeOnly + ')'; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
