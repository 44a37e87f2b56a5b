/*
 * Looks up translated texts in the plug-in's resource bundle. The bundle is loaded once when this
 * class is first used, so NavigatorPlugin must already be constructed by then. A missing key never
 * throws: it falls back to the key itself or to a given default.
 */
package com.ibm.etools.mft.navigator;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

public class NavigatorMessages
{
	
public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		private static final ResourceBundle bundle = Platform.getResourceBundle(NavigatorPlugin.getInstance().getBundle());

	private NavigatorMessages()
	{
	}

	public static String format(String key, Object[] args)
	{
		try
		{
			// Example: a text "Delete {0}?" with args {"x"} gives "Delete x?".
			return MessageFormat.format(bundle.getString(key), args);
		} catch (MissingResourceException e)
		{
			return key;
		}
	}

	public static String getString(String key)
	{
		try
		{
			// The text still passes through MessageFormat, so single quotes in it act as quoting
			// and any placeholders are left unfilled.
			return MessageFormat.format(bundle.getString(key), null);

		} catch (MissingResourceException e)
		{
			return key;
		}
	}
	
	public static String getString(String key, String defaultStr)
	{
		try
		{
			return MessageFormat.format(bundle.getString(key), null);

		} catch (MissingResourceException e)
		{
			// Unlike the one-argument form, a missing key yields the given default rather than the
			// key.
			return defaultStr;
		}
	}
	
}
