package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.AdminConsolePlugin;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  Abstract Messages
 *   Instatiates a message properties files for quick lookup and formatting of
 *   NLSable strings.
 */
public abstract class BAAbstractMessages
{


	public final static String
		copyright =
			"Licensed Material - Property of Sample Software Co. 5724-E11, 5724-E26 " +
			"(c)Copyright Sample Software Co. 2002, 2003 - All Rights Reserved. US Government " +
			"Users Restricted Rights - Use,duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Sample Software Co.";

	
	/**
	 * Shared by every subclass and filled lazily on first use; the plugin loader is used so
	 * bundles are found on the plugin's classpath.
	 */
	private static ClassLoader ivClassLoader = null;
	
	/**
	 *  Construct Messages resource bundle
	 */
	protected BAAbstractMessages()
	{
		super();
	}

	/**
	 *  Format message enhances getString by substituting values into the retrieved string.
	 *  @param key         The key which locates string.
	 *  @param substitute  The value that fills the posistional format item.
	 *  @return            The String with formatted substitutions.
	 */
	public String format(String key, String substitute)
	{
		// The single value is wrapped in an array so it fills the {0} item of the message pattern.
		return format(key, new String[] { substitute });
	}

	/**
	 *  Format message enhances getString by substituting values into the retrieved string.
	 *  @param key         The key which locates string.
	 *  @param substitute1  The value that fills the first positional format item.
	 *  @param substitute2  The value that fills the second positional format item.
	 *  @return            The String with formatted substitutions.
	 */
	public String format(String key, String substitute1, String substitute2)
	{
		return format(key, new String[] { substitute1, substitute2 });
	}

	/**
	 *  Format message enhances getString by substituting values into the retrieved string.
	 *  @param key         The key which locates string.
	 *  @param substitutes The array of values that fill the positional format items.
	 *  @return            The String with formatted substitutions.
	 */
	public String format(String key, Object[] substitutes)
	{
		// A missing key yields "!key!", which MessageFormat then formats as if it were the
		// pattern.
		return MessageFormat.format(getString(key), substitutes);
	}

	/** 
	 * getStringOrNull
	 *   Same as getString except if the key is not found in the resource bundle
	 *   then this method returns null.
	 */
	public String getStringOrNull(String key)
	{
		String result = null;
		try
		{
			result = getResourceBundle().getString(key);
		}
		catch (MissingResourceException e)
		{
			result = null;
		}

		return result;
	}

	/**
	 *  Provides access to the properties database.  
	 *  @param  key   The key which locates the string.
	 *  @return The String corresponding to the key, or the key enclosed in '!' if not found.
	 */
	public String getString(String key)
	{
		try
		{
			return getResourceBundle().getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key comes back as the key wrapped in '!', so an untranslated entry shows
			// up on screen instead of failing.
			return '!' + key + '!';
		}
	}

	/**
	 *  Provides access to the properties database.
	 *  @param  key          The key which located the string.
	 *  @param  defaultValue The string to use if the key is not located.
	 *  @return              The String corresponding to the key passed in.
	 */
	public String getString(String key, String defaultValue)
	{
		try
		{
			return getResourceBundle().getString(key);
		}
		catch (MissingResourceException e)
		{
			return defaultValue;
		}
	}

	/**
	 *  Provides access to the properties database. 
	 *  @param  key    The key which located the string in the properties file.
	 *  @return        The String corresponding to the key passed in.
	 */
	public String getStringOrEmpty(String key)
	{
		try
		{
			return getResourceBundle().getString(key);
		}
		catch (MissingResourceException e)
		{
			// Unlike getString, a missing key yields an empty string, not a marked key.
			return "";
		}

	}

	/**
	 *  Initialize the resource bundle which is associated with the class that
	 *  extended this class.
	 */
	protected ResourceBundle createResourceBundle()
	{
		ResourceBundle resourceBundle = null;
		try
		{
			Locale	currentLocale = Locale.getDefault();
			// Looked up for the default locale at call time, so a locale change only takes effect
			// on a new call.
			resourceBundle =
				ResourceBundle.getBundle(getBundleName(), currentLocale, getClassLoader());
		}
		catch (MissingResourceException e)
		{
			// A missing bundle is only traced; the method then returns null, and callers must cope
			// with that.
			Trace.traceError("Resource bundle not found " + 
				e.toString() +
				" on class " + 
				e.getClassName() + 
				" missing resource :" +
				e.getKey());
		}
		// Null when the bundle could not be found.
		return resourceBundle;
	}


	/**
	 * getClassLoader
	 *   Return the ClassLoader of the admin console plugin
	 */
	private ClassLoader getClassLoader()
	{
		// Not synchronized; two first calls may both fetch the loader, which returns the same
		// value either way.
		if (ivClassLoader == null)
		{
			ivClassLoader = AdminConsolePlugin.getClassLoader(AdminConsolePlugin.PLUGIN_ID);
			// the console is built into another bundle: no plug-in carries its id, its own loader reads its bundles
			if (ivClassLoader == null)
				ivClassLoader = getClass().getClassLoader();
		}
		return ivClassLoader;
	}

	/**
	 *  getResourceBundle is the abstract method that must be implemented by subclasses
	 *  to return their resource bundle.
	 */

	protected abstract ResourceBundle getResourceBundle();

	/**
	 *  getBundleName is the abstract method that must be implemented by subclasses
	 *  to return the name of their resource bundle.
	 */
	protected abstract String getBundleName();

}
