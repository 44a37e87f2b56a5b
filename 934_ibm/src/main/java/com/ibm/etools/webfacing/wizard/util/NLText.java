/*
 * Looks up localized text in a resource bundle that the plugin loads once, when the class is first
 * used. The getString overloads with arguments fill the message's numbered placeholders through
 * MessageFormat. A missing key never throws: getObject and getStringArray return null, and
 * getString returns an empty string.
 */
package com.ibm.etools.webfacing.wizard.util;

import com.ibm.etools.webfacing.WebFacingPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class retrieves strings from the plugin's
 * resource bundle file.
 */
public class NLText {

		static final String copyRight = new String(" (C) Copyright Sample Software 2000, 2001");
		private static ResourceBundle fResourceBundle = null;
		
		static {
			
			// Every lookup below reads this one shared bundle.
			fResourceBundle = WebFacingPlugin.loadResourceBundle("WFResourceBundle");
		}


		public static Object getObject(String key) {
			
			Object value = null;
			
			try	{			
				value = fResourceBundle.getObject(key);
			} catch(MissingResourceException e) {}
			return(value);
			
		}

		public static String getString(String key) {
	
			// If the key is missing, this empty string is what the caller gets back.
			String value = new String();
			
			try	{			
				value = fResourceBundle.getString(key);
			} catch(MissingResourceException e) {}
			return(value);
		}
	
		public static String getString(String key, Object[] params) {
	
			String message = getString(key);
			// Placeholders such as {0} are replaced by params in index order, so {1} takes
			// params[1]; a missing key formats to an empty string.
			return MessageFormat.format(message, params);
		}
	
		public static String getString(String key, Object param1) {
	
			String message = getString(key);
			// A single argument fills only the {0} placeholder.
			Object[] objects = new Object[1];
			objects[0] = param1;
			return MessageFormat.format(message, objects);
		}
		
		public static String getString(String key, Object param1, Object param2) {
	
			String message = getString(key);
			Object[] objects = new Object[2];
			objects[0] = param1;
			objects[1] = param2;
			return MessageFormat.format(message, objects);
		}
		
		public static String getString(String key, Object param1, Object param2, Object param3) {
			
			String message = getString(key);
			Object[] objects = new Object[3];
			objects[0] = param1;
			objects[1] = param2;
			objects[2] = param3;
			return MessageFormat.format(message, objects);
		}
		
		public static String[] getStringArray(String key) {
			
			try	{	
				String value[] = fResourceBundle.getStringArray(key);
				return value;
			} catch(MissingResourceException e) {}
			// Reached only when the key is missing.
			return null;
		}

		public static void main(String[] argv) {}

}
