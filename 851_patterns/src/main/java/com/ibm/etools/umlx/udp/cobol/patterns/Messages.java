/*
 * Looks up localized message text by key in a resource bundle that is loaded once, when the class
 * is initialized.
 */
package com.ibm.etools.umlx.udp.cobol.patterns;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String BUNDLE_NAME = "com.ibm.etools.umlx.udp.cobol.patterns.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key comes back wrapped in exclamation marks instead of throwing.
			return '!' + key + '!';
		}
	}
}
