package com.ibm.etools.iseries.remotebuild.styles;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Obtains messages from the resource bundle.  Performs required
 * substitutions.
 */
public class Message
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

	private final static char Apostrophe = '\'';
	/**
	 * The $nl$ segment lets plugin lookup choose a locale-specific copy of the file.
	 */
	private final static String BundleName = "$nl$/messages.properties";

	// Resource bundle.
	private static ResourceBundle Bundle;

	/**
	 * Get the named resource bundle.
	 */
	public final static void loadResourceBundle()
	{
		try
		{
			IPath path = new Path(BundleName);
			StylesPlugin plugin = StylesPlugin.getDefault();
			URL url = plugin.find(path);
			// If the file is not found, Bundle stays null and bind returns a fixed placeholder
			// text.
			Bundle = new PropertyResourceBundle(url.openStream());
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Dump the bundle.
	 */
	public final static void dumpResourceBundle()
	{
		// These are fixed placeholder arguments, used so each dumped message shows where its
		// values are inserted.
		final String[] substitutions = new String[] {
			"&1",
			"&2",
			"&3",
			"&4",
			"&5",
			"&6" };

		if (Bundle == null) return;
		Enumeration e = Bundle.getKeys();
		// Keys go into a TreeSet so they are printed in sorted order.
		Set keys = new TreeSet();

		while (e.hasMoreElements())
		{
			String key = (String)e.nextElement();
			keys.add(key);
		}

		Iterator f = keys.iterator();
		while (f.hasNext())
		{
			String key = (String)f.next();
			String message = bind(key, substitutions);
			System.out.println(key + " = " + message);
		}
	}

	/**
	 * Binds the given resource bundle key with the given substitution
	 * argument values.  <code>null</code> values within the replacement
	 * text are replaced by "<code>null</code>" and objects are converted
	 * to a <code>String</code> by <code>toString()</code>.
	 */
	public static String bind(String key, Object[] objects)
	{
		if (Bundle == null)
		{
			// Returned text instead of an exception, so the UI still shows something when loading
			// fails.
			return "Missing message resource bundle";
		}

		try
		{
			String s = Bundle.getString(key);
			String[] strings = new String[objects.length];
			for (int i = 0; i < objects.length; i++)
			{
				// Adding "" turns null into "null" and calls toString on other objects.
				strings[i] = objects[i] + "";
			}

			try
			{
				// MessageFormat treats apostrophes as quoting, so a single apostrophe in a message
				// has to be doubled.
				s = MessageFormat.format(s, strings);
			}

			// An invalid pattern leaves the message unformatted.
			catch (IllegalArgumentException e)
			{
			}

			return s;
		}
		catch (MissingResourceException e)
		{
			return "Missing message for " + key;
		}
	}

	/**
	 * Binds the given resource bundle key with no substitution
	 * values.
	 */
	public static String bind(String key)
	{
		return bind(key, new Object[] {});
	}

	/**
	 * Binds the given resource bundle key with one substitution
	 * value.
	 */
	public static String bind(String key, Object one)
	{
		return bind(key, new Object[] { one });
	}

	/**
	 * Binds the given resource bundle key with two substitution
	 * values.
	 */
	public static String bind(String key, Object one, Object two)
	{
		return bind(key, new Object[] { one, two });
	}

	/**
	 * Binds the given resource bundle key with three substitution
	 * values.
	 */
	public static String bind(String key, Object one, Object two, Object three)
	{
		return bind(key, new Object[] { one, two, three });
	}
}
