package com.ibm.etools.portal.internal.team;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized strings of the topology fragment import/export wizards, read by key from the
 * team messages bundle; a missing key comes back as "!key!".
 */
public class Messages {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.team.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
