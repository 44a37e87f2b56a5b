package com.ibm.etools.mft.navigator;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

/**
 * Static access to the plugin's resource bundle. A missing key never throws; it gives back the key
 * or a supplied default.
 */
public class NavigatorMessages {
	
	//Copyright.
	public final static String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Example Vendor.";
	
	// Plugin specific messages
	private static final ResourceBundle bundle =
    	Platform.getResourceBundle(
    		NavigatorPlugin.getInstance().getBundle());
    	
	/**
	 * No ctor required.
	 */
	private NavigatorMessages() {
		super();		
	}
	// ------------------------------------------------------------------------------
	/**
	 * Return an internationalized string with the given identifier having the arguments inserted.
	 * 
	 * @param key The identifier of the string.
	 * @param arguments The arguments to replacement format.
	 *
	 * @return The formatted string, or the key if it is not found.
	 */
	public static String format(String key, Object[] arguments) {
		try {
			return MessageFormat.format(bundle.getString(key), arguments);
		} catch (MissingResourceException e) {
			return key;
		} //endtry
	}
	
	// ------------------------------------------------------------------------------
	/**
	*
	* @param key The identifier of the internationalized string we are to retrieve.
	* @return The string that has the ID of key.
	*/
	public static String getString(String key) {
		try {
			// The string still goes through MessageFormat, so quotes and braces in it follow
			// MessageFormat's rules. For example, '' becomes '.
			return MessageFormat.format(bundle.getString(key), null);
		} catch (MissingResourceException e) {
			return key;
		} //endtry
	}

	// ------------------------------------------------------------------------------
	/**
	*
	* @param key The identifier of the internationalized string we are to retrieve.
	* @return The string that has the ID of key.
	*/
	public static String getString(String key, String defaultMessage) {
		try {
			return MessageFormat.format(bundle.getString(key), null);
		} catch (MissingResourceException e) {
			// The default is returned as it is, without going through MessageFormat.
			return defaultMessage;
		} //endtry
	}

}
