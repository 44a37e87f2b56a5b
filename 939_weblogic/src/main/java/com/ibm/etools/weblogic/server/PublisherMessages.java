package com.ibm.etools.weblogic.server;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Bundle of most frequently used message IDs.
 */
public class PublisherMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.weblogic.server.PublisherMessages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);

	private PublisherMessages() {
	}

	/**
	 * Returns the message bundle string corresponding to the given <code>key</code>.
	 * @param key the key of message you want to retrieve.
	 */
	public static String getString(String key) {
		try {
			// A missing key never throws; the caller gets the key wrapped as "!key!", so absent
			// entries stay visible in the text.
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * Returns the formatted message bundle string corresponding to the given <code>key</code>.
	 * @param key the key of message you want to retrieve.
	 * @param arg the argument to insert in place of '{0}'.
	 */
	public static String getString(String key, Object arg) {
		// The looked-up text is the MessageFormat pattern, so a "!key!" fallback is formatted too
		// and single quotes in bundle text act as escapes.
		return MessageFormat.format(getString(key), arg);
	}
}
