/*
 * Loads localized messages into its static String fields when the class loads, and offers an
 * English-only lookup that marks a missing key, so a missing key such as NoResource comes back as
 * !NoResource!.
 */
package com.ibm.etools.msg.reporting.reportunit.msgflow.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.msgflow.messages.messages"; //$NON-NLS-1$

	// Resource keys
	public static String InvalidResource;
	public static String NoResource;
	public static String WrongReportType;

	// static initializer
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}


	/**
	 * Get a resource message from the English message bundle.
	 */
	public static String getString_en(String key) {
		String result = null;
		try {
			// Locale.ENGLISH fixes the lookup to the English bundle whatever the default locale; a
			// missing bundle or key throws MissingResourceException, which is caught below.
			ResourceBundle rb = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH);
			result = rb.getString(key);
		}
		catch (MissingResourceException mre) {
			/* indicate a missing resource */
			result = '!' + key + '!';
		}

		return result;
	}


}
