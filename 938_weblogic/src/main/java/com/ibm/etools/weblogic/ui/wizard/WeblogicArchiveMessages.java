package com.ibm.etools.weblogic.ui.wizard;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up UI strings from the resource bundle named after this class. The bundle loads when the
 * class initializes.
 */
public class WeblogicArchiveMessages {
	private static final String BUNDLE_NAME = "com.ibm.etools.weblogic.ui.wizard.WeblogicArchiveMessages";//$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	
	private WeblogicArchiveMessages() {
		// prevents instantiation
	}
	
	

	/**
	 * Returns the message with the given key in the resource bundle.
	 * 
	 * @param key the resource name
	 * @return the string
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back wrapped in '!', so "x" is shown as "!x!" rather than
			// causing a failure.
			return new StringBuffer().append('!').append(key).append('!').toString();
		} 
	}
}
