package com.ibm.etools.mft.quickstartwizards;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

public class QuickStartWizardsMessages {

	public static final String copyright = "Licensed Material - Property of IBM "+"5724-E11, 5724-E26 "+"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "+"US Government Users Restricted Rights - Use,"+"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ //$NON-NLS-2$ 	//$NON-NLS-1$

	/**
	 * The bundle is resolved once, when the class first loads, so the plug-in must already be
	 * active by then.
	 */
	private static final ResourceBundle bundle = Platform.getResourceBundle(QuickstartwizardsPlugin.getDefault().getBundle());

	private QuickStartWizardsMessages (){
		// No instances
	}

	/**
	 * Format the message with the input arguments, following the format
	 * specification.
	 */
	public static String format(String key, Object args[]) {
		// Any missing key yields the key itself, so callers always get a non-null string back.
		try {
			String result = bundle.getString(key);
			result = MessageFormat.format(result, args);
			return result;
		}
		catch (MissingResourceException e) {
			// If there is a resource access error return the key anyway.
			return key;
		}
	}


	/**
	 * Returns the named value from the bundle, with the resource access
	 * failure mode being providing the key as the value.
	 */
	public static String getString(String key) {
		try {
			String result = bundle.getString(key);
			// Passing the text through MessageFormat with no arguments means stored text uses the
			// same quoting as formatted messages, so a doubled single quote becomes one quote.
			result = MessageFormat.format(result, null);	// Use this to pick up strings containing { and single quotes
			return result;
		}
		catch (MissingResourceException e) {
			// If there is a resource access error return the key anyway.
			return key;
		}
	}


	/**
	 * Returns the named value from the bundle, with the resource access
	 * failure mode being providing the default value.
	 */
	public static String getString(String key, String defaultValue) {
		// Unlike the single-argument form, a missing key returns the caller's default instead of
		// the key.
		try {
			String result = bundle.getString(key);
			result = MessageFormat.format(result, null);	// Use this to pick up strings containing { and single quotes
			return result;
		}
		catch (MissingResourceException e) {
			// If there is a resource access error return the default value.
			return defaultValue;
		}
	}

}
