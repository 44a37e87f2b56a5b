package com.ibm.etools.pacdesign.common.filereader;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The texts of this package, read by key from its messages bundle; an unknown key gives !key!. */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.pacdesign.common.filereader.messages"; //$NON-NLS-1$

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
