package com.ibm.etools.mft.pattern.support.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the pattern support UI (messages.properties beside this class): NLS fields, and keyed
 * lookups for the dialog labels.
 */
public final class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.support.ui.messages"; //$NON-NLS-1$

	public static String NoStackTrace;
	public static String InvokesJavaClass;
	public static String RunsScript;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/**
	 * The text under the key, or "!key!" when there is none.
	 */
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
