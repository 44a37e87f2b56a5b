package com.ibm.etools.portal.serverattach.v5.internal.deploy;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	/**
	 * Message keys are looked up in this bundle, which is loaded once when the class initializes.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.serverattach.v5.internal.deploy.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * Gets the string for a resource bundle key
	 * @param key the key
	 * @return the resource bundle String
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields "!key!", so the absent text stays visible instead of raising an
			// exception.
			return '!' + key + '!';
		}
	}
}
