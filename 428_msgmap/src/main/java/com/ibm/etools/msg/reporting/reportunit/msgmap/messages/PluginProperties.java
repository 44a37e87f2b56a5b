package com.ibm.etools.msg.reporting.reportunit.msgmap.messages;

import com.ibm.etools.msg.reporting.reportunit.msgmap.MsgmapPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *
 * This class manages access to key values in the plugin's resource bundle
 *
 */
public class PluginProperties {
	
	/**
	 * Copyright stamp.
	 */
	static final String COPYRIGHT="Acme Labs Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \ufffd Copyright Acme Labs 2009, 2011."; //$NON-NLS-1$

	/*
	 * ===========================================================================
	 * Code specific to the resource bundle
	 * ===========================================================================
	 */
	
	/**
	 * Load the resource bundle
	 */
	private static final ResourceBundle RESOURCE_BUNDLE =
		MsgmapPlugin.getDefault().getResourceBundle();
	
	/**
	 * Returns the string value of a key in the plugin's resource bundle.
	 * @param key The key value to look up.
	 * @return The string value if found, else the bang key bang.
	 * 
	 */
	public static String getString(String key) {
	
		/*
		 * Return the key wrapped in "!"'s if it could not be found in the bundle
		 * or if there is no bundle.
		 */
		String value = '!' + key + '!';
		// A bundle that is null or missing the key leaves the "!key!" default in place, so this
		// method never returns null for a non-null key.
		try {
			// The bundle is fetched once, during class initialisation, so it can be null if the
			// plugin had none at that point.
			if (RESOURCE_BUNDLE != null) {
				value = RESOURCE_BUNDLE.getString(key);
			}
		} catch (MissingResourceException e) {
			/*
			 * No need to do anything; value already contains a bang-wrapped key.
			 */
		}

		return value;
	}
	
	/**
	 * Private constructor to enforce the requirement that this class serve
	 * only static method calls.
	 */
	private PluginProperties() {
		// Calling super() adds nothing here, because the private constructor alone is enough to
		// stop instances being created.
		super();		
	}
}
