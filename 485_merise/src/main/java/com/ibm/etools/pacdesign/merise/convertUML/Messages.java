package com.ibm.etools.pacdesign.merise.convertUML;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** The texts of the Merise visitors, read by key from this package's messages bundle; an unknown key gives !key!. */
public class Messages {

	private static final String BUNDLE_NAME = "com.ibm.etools.pacdesign.merise.convertUML.messages"; //$NON-NLS-1$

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
