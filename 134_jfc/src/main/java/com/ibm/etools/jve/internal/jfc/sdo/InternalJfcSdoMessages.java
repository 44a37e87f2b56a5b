/*
 * Looks up message strings in the package's messages resource bundle, which is loaded once into a
 * static field.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class InternalJfcSdoMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.jve.internal.jfc.sdo.messages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private InternalJfcSdoMessages() {
	}

	public static String getString(String key) {

		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, so Foo gives !Foo!.
			return '!' + key + '!';
		}

	}

}
