package com.ibm.etools.mft.pattern.worklight.service.code;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The part's externalized strings (the messages bundle of this package), looked up by key; a key
 * that cannot be found, or a missing bundle, gives the key wrapped in exclamation marks ("!key!").
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.worklight.service.code.messages"; //$NON-NLS-1$

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
