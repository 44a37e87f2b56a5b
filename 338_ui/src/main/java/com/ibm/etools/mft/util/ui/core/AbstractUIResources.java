package com.ibm.etools.mft.util.ui.core;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class AbstractUIResources {

	public static final String copyright = "Licensed Material - Property of Example Vendor  " //$NON-NLS-1$
	+ "5724-I66 (C) Copyright Example Vendor 2005, 2006 - All Rights Reserved. " //$NON-NLS-1$
	+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$

	private ResourceBundle bundle = null;

	protected AbstractUIResources(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * Retrieves a string with a key of key.
	 * 
	 * @param key
	 * @return String using key in given bundle. If no value is retrieved it will return a string of '!key!'
	 */
	public String getString(String key) {
		try {
			// The bundle must be set before use; a null bundle throws NullPointerException here
			// rather than returning a marker.
			return bundle.getString(key);
		} catch (MissingResourceException ex) {
			// A missing key yields a visible marker such as "!myKey!" instead of failing.
			return '!' + key + '!';
		}
	}

	public String getString(String key, Object[] args) {
		// A missing key is still formatted, so the caller gets the "!key!" marker back.
		return MessageFormat.format(getString(key), args);

	}

	public String getString(String key, Object arg) {
		return MessageFormat.format(getString(key), arg);

	}

	public ResourceBundle getResourceBundle() {
		return bundle;
	}

	protected void setResourceBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}
}
