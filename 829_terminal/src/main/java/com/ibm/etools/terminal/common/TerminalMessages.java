package com.ibm.etools.terminal.common;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages of the terminal tools, read from com/ibm/etools/terminal/common/terminal.properties.
 * A key that has no text comes back as the key itself, so a message is never lost.
 */
public class TerminalMessages {
	private static final String BUNDLE_NAME = "com.ibm.etools.terminal.common.terminal"; //$NON-NLS-1$
	private static ResourceBundle bundle;

	/** The instance TerminalPlugin.getResources() hands out. */
	static final TerminalMessages INSTANCE = new TerminalMessages();

	private TerminalMessages() {
	}

	private static synchronized ResourceBundle getBundle() {
		if (bundle == null) {
			try {
				bundle = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch (MissingResourceException e) {
				bundle = null;
			}
		}
		return bundle;
	}

	/** The text for key, with {0}, {1} ... replaced by args. */
	public static String getMessage(String key, Object... args) {
		if (key != null && key.startsWith("%")) { //$NON-NLS-1$
			key = key.substring(1);
		}
		String text = key;
		ResourceBundle b = getBundle();
		if (b != null && key != null) {
			try {
				text = b.getString(key);
			} catch (MissingResourceException e) {
				text = key;
			}
		}
		if (args == null || args.length == 0 || text == null) {
			return text;
		}
		try {
			return MessageFormat.format(text, args);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}
}
