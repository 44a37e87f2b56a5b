/*
 * Looks up wizard strings in one resource bundle, which is loaded once when the class initializes.
 */
package com.ibm.etools.siteedit.wizard.main;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageUtil {

	private static final String RESOURCE_BUNDLE= "com.ibm.etools.siteedit.wizard.main.messages";//$NON-NLS-1$

	private static ResourceBundle fgResourceBundle= ResourceBundle.getBundle(RESOURCE_BUNDLE);
	
	/* not for public use */
	private MessageUtil() {
	}

	public static String format(String key, Object[] args) {
		// A missing key still gets formatted, as the marked "!key!" text.
		return MessageFormat.format(getString(key), args);
	}

	public static String getString(String key) {
		try {
			return fgResourceBundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so "title" gives "!title!".
			return '!' + key + '!';
		}
	}
}
