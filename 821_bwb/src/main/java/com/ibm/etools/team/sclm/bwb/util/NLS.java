package com.ibm.etools.team.sclm.bwb.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Bundles are loaded lazily on first use and cached in static fields. A failed load is retried on
 * the next call, since the field stays null.
 */
public class NLS {
	
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * The name of the resource bundle containing translatable text.
	 */
	private static final String BUNDLE_NAME = "NLS"; //$NON-NLS-1$

	/**
	 * The name of the resource bundle containing translatable text from the plugin.xml.
	 */
	private static final String PLUGIN_BUNDLE_NAME = "plugin";
	
	/**
	 * Stores the resource bundle containing translatable text.
	 */
	private static ResourceBundle RESOURCE_BUNDLE = null;

	/**
	 * Stores the resource bundle containing translatable text for the plugin.xml.
	 */
	private static ResourceBundle PLUGIN_RESOURCE_BUNDLE = null;
	
	public NLS() {
		
	}
	
	/**
	 * Gets translatable text using the given <code>key</code>.  The key should be a key specified in the NLS.properties file.
	 * @param key 	The key to the text property.
	 * @return		The translatable text.<br><br>
	 * <p><b>Note</b>: If the key is missing in the property file, then the key name surrounded by exclamation marks is returned.
	 */
	public static String getString(String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives "!key!". Any other failure, including a bundle that could not be
			// loaded (null), gives "!!key!!" after a stack trace.
			return '!' + key + '!';
		}
		catch ( Exception e ) {
			e.printStackTrace();
			return "!!" + key + "!!";	 //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	public static String getTentativeString(String key) {
		try {
			return getBundle().getString(key);
		} catch (MissingResourceException e) {
			// Any failure yields "", so callers cannot tell a missing key from an empty value.
			return "";
		}
		catch ( Exception e ) {
			return "";	
		}		
	}
	
	/**
	 * Gets translatable text using the given <code>key</code>.  The key should be a key specified in the NLS.properties file.
	 * @param key 		The key to the text property.
	 * @param arg		The argument formatted into the text as a java.text.MessageFormat template.
 	 * @return		The translatable text.<br><br>
	 * <p><b>Note</b>: If the key is missing in the property file, then the key name surrounded by exclamation marks is returned.
	 */
	public static String getFormattedString(String key, Object arg) {
		String result = null;
		try {
			// Unlike getString, this catches only MissingResourceException. If the bundle failed
			// to load, a NullPointerException reaches the caller.
			result = getBundle().getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
		if (arg == null) {
			return result;
		} else {			
			// The argument fills {0}. With a null argument the raw pattern comes back unformatted,
			// quotes included.
			return MessageFormat.format(result, new Object[] {arg});
		}
	}
	
	public static String getFormattedString(String key, String[] args) {
		String result = null;
		try {
			result = getBundle().getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
		if (args == null) {
			return result;
		} else {			
			// args fill {0}, {1} and so on in order.
			return MessageFormat.format(result, args);
		}
	}
	
	/**
	 * Gets translatable text using the given <code>key</code>.  The key should match a key specified in the plugin.properties file.
	 * @param key 		The key to the text property.
	 * @return		The translatable text.<br><br>
	 * <p><b>Note</b>: If the key is missing in the property file, then the key name surrounded by exclamation marks is returned.
	 */
	public static String getStringFromPluginBundle(String key) {
		try {
			return getPluginBundle().getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
		catch ( Exception e ) {
			e.printStackTrace();
			return "!!" + key + "!!";	 //$NON-NLS-1$ //$NON-NLS-2$
		}
	}	
	
	/* 
	 * Gets and stores the resource bundle containing translatable text.
	 * <p><b>Note</b>: If the bundle can not be found, then the error stack trace is printed.
	 */
	private static ResourceBundle getBundle() {
		if (RESOURCE_BUNDLE == null) {
			try {
				RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return RESOURCE_BUNDLE;
	}

	/* 
	 * Gets and stores the resource bundle containing translatable text for the plugin.xml.
	 * <p><b>Note</b>: If the bundle can not be found, then the error stack trace is printed.
	 */
	private static ResourceBundle getPluginBundle() {
		if (PLUGIN_RESOURCE_BUNDLE == null) {
			try {
				PLUGIN_RESOURCE_BUNDLE = ResourceBundle.getBundle(PLUGIN_BUNDLE_NAME);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return PLUGIN_RESOURCE_BUNDLE;
	}
}
