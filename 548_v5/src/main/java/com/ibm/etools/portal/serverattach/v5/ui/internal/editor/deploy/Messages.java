/*
 * Looks up localized strings in a resource bundle that is loaded once, when the class initializes.
 * It can also format one message using a second looked-up string as its argument.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private final static String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy.messages"; //$NON-NLS-1$
	private final static ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
		// prevent instantiation
	}

	/**
	 * Both key and argkey are bundle keys. The text found for argkey is substituted into the
	 * message found for key, and a null key returns null without any lookup.
	 */
	public static String getString(String key, String argkey) {
		String result = key;
		if (result != null)
			try {
				String message = null;
				String arg = null;
				message = getString(key);
				arg = getString(argkey);
				result = MessageFormat.format(message, new Object[] { arg });
			} catch (MissingResourceException e) {
				result = null;
			}
		return result;
	}

	/**
	 * Get the localized string.
	 * 
	 * @param key
	 *            The key
	 * @return String
	 */
	public static String getString(String key) {

		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks instead of throwing; for
			// example "foo" gives "!foo!".
			return '!' + key + '!';
		}
	}



}
