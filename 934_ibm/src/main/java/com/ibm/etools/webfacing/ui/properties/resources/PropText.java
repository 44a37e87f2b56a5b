package com.ibm.etools.webfacing.ui.properties.resources;

import com.ibm.etools.webfacing.WebFacingPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives access to the texts of the property pages resource bundle.
 */

public class PropText {
	static final String copyRight = new String(" (C) Copyright Example Company 2000, 2001");
	private static ResourceBundle fResourceBundle = null;
	public static String HELPPREFIX = "com.ibm.etools.iseries.webfacing." ;
	static {
		// The bundle is loaded once, when the class is first used. Every lookup below reads this
		// same bundle.
		fResourceBundle =
			WebFacingPlugin.loadResourceBundle("WFPropResourceBundle");

	}
	/**
	* Returns the resource stored with the given key as an Object.
	* @param The key to resolve in the resource bundle.
	* @return The object for the given key.
	*/
	public static Object getObject(String key) {
		Object value = null;
		// A missing key gives null here, not an exception.
		try {
			value= fResourceBundle.getObject(key);
		} catch (MissingResourceException e) {
		}
		
		return value;
	}

	/**
	* Returns the string stored with the given key.
	* @param The key to resolve in the resource bundle.
	* @return The value of the given key.
	*/
	public static String getString(String key) {
		// A missing key gives an empty string, so callers such as button labels never get null.
		String str = new String();
		try {
			str = fResourceBundle.getString(key);
		} catch (MissingResourceException e) {
		}
		return str;
	}
	/**
	 * Format with multiple arguments.
	 */
	public static String getString(String key, Object[] args) {
		// The bundle text is a MessageFormat pattern. For example, "File {0} of {1}" with args {3,
		// 7} gives "File 3 of 7". Single quotes in the text act as escapes.
		return MessageFormat.format(getString(key), args);
	}
	/**
	 * Format with one argument.
	 */
	public static String getString(String key, Object OneObject) {
		String str = getString(key);
		Object[] objects = new Object[1];
		objects[0] = OneObject;
		return MessageFormat.format(str, objects);
	}
	/**
	 * Format with two arguments.
	 */
	public static String getString(String key, Object obj1, Object obj2) {
		String str = getString(key);
		Object[] objects = new Object[2];
		objects[0] = obj1;
		objects[1] = obj2;
		return MessageFormat.format(str, objects);
	}
	/**
	 * Format with three arguments.
	 */
	public static String getString(String key, Object obj1, Object obj2, Object obj3) {

		String str = getString(key);
		Object[] objects = new Object[3];
		objects[0] = obj1;
		objects[1] = obj2;
		objects[2] = obj3;
		return MessageFormat.format(str, objects);
	}
	/**
	* Returns the resource stored with the given key as string array.
	* @param The key to resolve in the resource bundle.
	* @return The value of the given key.
	*/
	public static String[] getStringArray(String key) {
		try {
			// A missing key gives null, unlike getString, so callers must check the result.
			return (String[])fResourceBundle.getStringArray(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
		
	public static void main(String args[]) {

	} 
}
