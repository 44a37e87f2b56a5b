/*
 * Looks up user-visible strings in a fixed resource bundle and fills placeholders in them with
 * MessageFormat.
 */
package com.ibm.etools.siteedit.style.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageUtil {
	private static final String RESOURCE_BUNDLE = "com.ibm.etools.siteedit.style.editor.messages";//$NON-NLS-1$

	private MessageUtil() {
		super();
	}

	public static String format(String key, Object[] args) {
		// The pattern comes from getString, so a missing key yields the marked key text with
		// placeholders filled in.
		return MessageFormat.format(getString(key), args);
	}

	private static ResourceBundle fgResourceBundle =
		ResourceBundle.getBundle(RESOURCE_BUNDLE);

	public static String getString(String key) {
		try {
			return fgResourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key is returned as "!key!", for example "!title!", instead of throwing.
			return "!" + key + "!";//$NON-NLS-2$//$NON-NLS-1$
		}
	}

}
