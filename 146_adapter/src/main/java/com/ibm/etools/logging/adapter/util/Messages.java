/*
 * Resolves localized strings by key from a ResourceBundle that is loaded lazily into a static
 * field on the first call. It asks the plugin first and then falls back to the bundle name for the
 * default locale. The overloads with arguments put them in an array and substitute them into the
 * resolved pattern with MessageFormat. Any lookup or format failure returns the key unchanged.
 */
package com.ibm.etools.logging.adapter.util;

import com.ibm.etools.logging.adapter.AdapterPlugin;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	private static final String RESOURCE_BUNDLE_NAME = "com.ibm.etools.logging.adapter.util.properties.plugin";//$NON-NLS-1$
	private static ResourceBundle resourceBundle = null;
	
	public static String getString (String key)
	{
		
		if	(resourceBundle == null) 
		{
			try
			{
				// Any throwable here, errors included, is swallowed so that the field stays null
				// and the named-bundle fallback below runs.
				resourceBundle = AdapterPlugin.getDefault().getResourceBundle();
			}
			catch (Throwable t)
			{
			}		
		
			if	(resourceBundle == null)
			{
				try
				{
					resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, Locale.getDefault());
				}
				catch (MissingResourceException x)
				{
					resourceBundle = null;
					// The field stays null, so the next call tries loading again.
					return key;
				}
			}
		}
		
		try
		{
			// Both key and value are trimmed, so " _UI_x " looks up "_UI_x" and surrounding spaces
			// in the value are dropped.
			return resourceBundle.getString(key.trim()).trim();
		}
		catch (Exception x)
		{
			return key;
		}
	}

	public static String getString (String key, String s1)
	{
		return getString(key, new String[] { s1 });
	}
	
	public static String getString (String key, String s1, String s2)
	{
		return getString(key, new String[] { s1, s2 });
	}
	
	public static String getString (String key, String s1, String s2, String s3)
	{
		return getString(key, new String[] { s1, s2, s3 });
	}
	
	public static String getString (String key, String[] args)
	{
		try
		{
			// The pattern "File {0}" with args {"a.log"} gives "File a.log"; an unknown key is
			// itself used as the pattern.
			return MessageFormat.format(getString(key), args);
		}
		catch (Exception x)
		{
			return key;
		}
	}
}
