/*
 * Loads the "logger" resource bundle from the plugin bundle's root entry, using a URL class loader
 * chained to the plugin's class loader, and serves its strings by key. Every lookup first forces
 * the lazily created singleton, whose constructor fills the shared static bundle. A missing bundle
 * or key yields the key wrapped in exclamation marks instead of an exception. The formatting
 * overloads pass the looked-up text to MessageFormat.
 */
package com.ibm.etools.vfd.comm.logger;

import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LoggerBundle {
	public static final String copyright = "Licensed Material - Property of IBM <<PART NUMBER - 5724-D15>> (C) Copyright IBM Corp. 2004, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	private static final String BUNDLE_NAME = "logger"; //$NON-NLS-1$

	private static ResourceBundle RESOURCE_BUNDLE = null;
	
	/**
	 * private singleton constructor
	 *
	 */
	private LoggerBundle() {
		// initialize the resource bundle 
		ClassLoader cl_self = null;
		// The entry for "/" is the plugin bundle's root, so logger properties files placed there
		// are found by the loader built below.
		URL url = VFDPlugin.getDefault().getBundle().getEntry("/");
		cl_self = VFDPlugin.class.getClassLoader();
		
		ClassLoader cl_test = new URLClassLoader(new URL[]{url}, cl_self);
		try {
			RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, Locale
				.getDefault(), cl_test);
		} catch (MissingResourceException e) {
			// A null bundle makes getString fall back to the !key! form for every key.
			RESOURCE_BUNDLE = null;
		} 
	}
	
	private static LoggerBundle inst = null;

	public static LoggerBundle getInstance() {
		if (inst == null) {
			inst = new LoggerBundle();
		}
		return inst;
	}

	public static String getString(String key) {
		try {	
			// Called only for its side effect: the first call runs the constructor that fills
			// RESOURCE_BUNDLE.
			LoggerBundle.getInstance();
			
			if( RESOURCE_BUNDLE != null )
				return RESOURCE_BUNDLE.getString(key);
			else
				return '!' + key + '!';
		} catch (MissingResourceException e) {
			// A key absent from a loaded bundle comes back as, for example, "!Logger.trace!".
			return '!' + key + '!';
		}
	}
	
	public static String getString(String key, Object object) {
		return getString(key, new Object[] { object });
	}

	public static String getString(String key, Object object, Object object1) {
		return getString(key, new Object[] { object, object1 });
	}

	public static String getString(String key, Object[] objects) {
		String value = getString(key);
		return value == null ? null : java.text.MessageFormat.format(value,
				objects);
	}
	 
	
	public static String getFormattedString(String key, String parameter) {
		// The value's {0} placeholder is replaced by the parameter.
		return MessageFormat.format(getString(key), new String[] { parameter });
	}

	 
	public static String getFormattedString(String key, String[] parameters) {
		return MessageFormat.format(getString(key), parameters);
	}
}
