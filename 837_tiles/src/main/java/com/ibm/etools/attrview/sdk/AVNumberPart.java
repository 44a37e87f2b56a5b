package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.widgets.Composite;

/**
 * Attributes view framework: a text field for a number (a length may carry a unit suffix such as
 * "px" or "%"), with the parsing helpers the number data and parts share.
 */
public class AVNumberPart extends AVStringPart implements AVNumberComponent {
	public AVNumberPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}

	protected AVNumberPart(AVData data, Composite parent, String title, boolean create) {
		super(data, parent, title, create);
	}

	/** The leading (signed) integer of value, def when there is none. */
	public static int parseInteger(String value, int def) {
		String s = parseIntegerString(value);
		if (s == null)
			return def;
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The leading (signed) digits of value, trimmed; null when it starts with no digit. */
	public static String parseIntegerString(String value) {
		if (value == null)
			return null;
		String s = value.trim();
		int i = 0;
		if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+'))
			i++;
		int start = i;
		while (i < s.length() && Character.isDigit(s.charAt(i)))
			i++;
		return i > start ? s.substring(0, i) : null;
	}

	/** What follows the number in value (its unit), trimmed; null when nothing does. */
	public static String parseSuffixString(String value) {
		if (value == null)
			return null;
		String s = value.trim();
		String number = parseIntegerString(s);
		int i = number != null ? number.length() : 0;
		if (i < s.length() && s.charAt(i) == '.') {
			i++;
			while (i < s.length() && Character.isDigit(s.charAt(i)))
				i++;
		}
		String suffix = s.substring(i).trim();
		return suffix.length() > 0 ? suffix : null;
	}

	public int getNumber() {
		return parseInteger(getValue(), 0);
	}

	public void setValue(String value) {
		setString(value);
	}

	protected void update() {
		AVData data = getDataComponent();
		setValue(data != null && !data.isAmbiguous() ? data.getValue() : null);
	}
}
