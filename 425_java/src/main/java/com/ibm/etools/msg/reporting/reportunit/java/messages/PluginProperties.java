package com.ibm.etools.msg.reporting.reportunit.java.messages;

import com.ibm.etools.msg.reporting.reportunit.java.JavaPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides access to message strings from the plugin's resource bundle.
 * 
 * 
 */
public class PluginProperties {

	final static String COPYRIGHT = "Confidential \r\n Source Materials \r\n 0000-000 \r\n (C) Copyright Example Co. 2006, 2011."; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE;

	static {
		RESOURCE_BUNDLE = JavaPlugin.getDefault().getResourceBundle();
	}

	/**
	 * Should not providing public access to default Constructor of commmon
	 * class.
	 * 
	 */
	private PluginProperties() {
	}

	/**
	 * Gets a string from the properties
	 * 
	 * @param key
	 * @return the string for the key, or the key enclosed in '!' if it is missing
	 */
	public static String getString(String key) {
		String text = new StringBuilder(String.valueOf('!'))
				.append(key)
				.append('!')
				.toString();
		try {
			if (RESOURCE_BUNDLE != null)
				text = (String)RESOURCE_BUNDLE.getString(key);
		}catch (MissingResourceException _ex) {
		}
		return text;
	}
	
}
