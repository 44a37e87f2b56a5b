package com.ibm.etools.unix.shdt.parser;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the parser's diagnostics, by number (msg.properties: {@code <n>.short} and
 * {@code <n>.long}), and their severities.
 */
public final class Msg {
	public enum Severity {
		Informational, Warning, Error
	}

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.ibm.etools.unix.shdt.parser.msg"); //$NON-NLS-1$

	private Msg() {
	}

	public static String shortMessage(int number) {
		return text(number + ".short", number); //$NON-NLS-1$
	}

	public static String longMessage(int number) {
		return text(number + ".long", number); //$NON-NLS-1$
	}

	private static String text(String key, int number) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return "BASH" + number; //$NON-NLS-1$
		}
	}
}
