package com.ibm.etools.rad.templates.plugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class ResourceHandler 
{
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

	/**
	 * Read once at class load, so ConfigurationPlugin must already be constructed before this
	 * class is first used, or loading fails on a null instance.
	 */
	private static ResourceBundle _globalResourceBundle = ConfigurationPlugin.getInstance().getResourceBundle();

	
	/**
	 * constructor
	 */
	public ResourceHandler() 
	{
	}
	
	
	/**
	 * gets the global resource bundle used by evey component of this plugin
	 */
	public static ResourceBundle getPluginResourceBundle()
	{
		return _globalResourceBundle;
	}

	/**
	 * returns the entry within the plugins resource bundle based on the given key
	 */
	public static String getString(String key)
	{
		// Any failure, including a null bundle or a missing key, falls back to returning the key
		// itself, so callers always get a non-null string for a non-null key.
		try 
		{
			return _globalResourceBundle.getString(key);
		} 
		catch (Exception e) 
		{
			return key;
		} 
	}
	
	
	/**
	 * gets the entry with the default key formatting and additional arguments
	 * @return the string to be displayed
	 */
	public static String getString(String key, String argument)
	{
		// The argument is itself looked up as a key, so a plain value that isn't a key is passed
		// through unchanged.
		return MessageFormat.format(getString(key),
				new Object[] {getString(argument)});
	}
	public static String getString(String key, Object[] arguments)
	{
		return MessageFormat.format(getString(key),arguments);
	}
	
}
