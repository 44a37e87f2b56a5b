package com.ibm.etools.msg.reporting.reportunit.msgflow.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Public static fields are filled by NLS from the bundle when the class loads; each field name
 * must match a key in the properties file.
 */
public final class FlowDictionary extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.reportunit.msgflow.messages.FlowDictionary"; //$NON-NLS-1$


	// Resource keys
	public static String MessageFlow;
	public static String Overview;
	public static String ShortDescription;
	public static String LongDescription;
	public static String Node;
	public static String WsdlFile;
	public static String MapFile;
	public static String JavaClass;
	public static String ESQLFile;
	public static String Subflow;

	// static initializer
	static {
		NLS.initializeMessages(BUNDLE_NAME, FlowDictionary.class);
	}

	private FlowDictionary() {
		// do not instantiate me
	}


	/**
	 * Get properties, from the correct locale dictionary.
	 */
	public static Map<String,String> getProperties() {
		Map<String,String> result = new HashMap<String,String>();
		try {
			// Uses the current default locale, so results vary by user locale, unlike
			// getProperties_en.
			ResourceBundle rb = UResourceBundle.getBundle(BUNDLE_NAME);
			result = getResourceBundleProperties(rb);
		}
		catch (MissingResourceException mre) {
			/* a missing bundle yields no properties */
			result.clear();
		}
		return result;
	}

	/**
	 * Get properties, from the English dictionary.
	 */
	public static Map<String,String> getProperties_en() {
		Map<String,String> result = new HashMap<String,String>();
		try {
			// Forces English regardless of the default locale, giving a fixed dictionary for
			// comparison or output.
			ResourceBundle rb = UResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH);
			result = getResourceBundleProperties(rb);
		}
		catch (MissingResourceException mre) {
			/* a missing bundle yields no properties */
			result.clear();
		}
		return result;
	}


	/**
	 * Copy all of the strings from the specified ResourceBundle into a new Map.
	 * @return The Map that was loaded.
	 */
	private static Map<String,String> getResourceBundleProperties(ResourceBundle rb) {
		// Returns a fresh map each call, so callers may modify it without affecting the bundle.
		Map<String,String> loaded = new HashMap<String,String>();
		Enumeration<String> keys = rb.getKeys();
		while (keys.hasMoreElements()) {
			Object ok = keys.nextElement();
			// Keys from a ResourceBundle are strings; the check guards the cast rather than
			// filtering real data.
			if (ok instanceof String) {
				// the key should always be a String
				final String key = (String)ok;
				final String val = rb.getString(key);
				loaded.put(key, val);
			}
		}
		return loaded;
	}


}
