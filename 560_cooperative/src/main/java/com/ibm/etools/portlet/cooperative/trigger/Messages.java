/*
 * Looks up strings from the trigger package's resource bundle, which is loaded once.
 */
package com.ibm.etools.portlet.cooperative.trigger;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages 
{
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.cooperative.trigger.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in exclamation marks, such as "!foo!" for foo,
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}
