package com.ibm.etools.weblogic.ejb.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up messages from a properties bundle named after this class's fully qualified name.
 */
public class Translate {
	/**
	 * A string constant for the name of the Java-based resource bundle
	 * (properties file) associated with this class.
	 */
	public static final String BUNDLE_NAME = Translate.class.getName();
	
	/**
	 * The resource bundle for this class.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE =
		ResourceBundle.getBundle(BUNDLE_NAME);
	
	// Private constructor so this class can't be instantiated.
	private Translate() {}
	
	/**
	 * Return a translated String from the resource bundle
	 * associated with this class.
	 * 
	 * @param key  Tag used to select string from resource bundle.
	 * @return     Value associated with <code>key</code> in resource bundle.
	 */
	public static String getString(String key) {
		// A missing key does not throw. It comes back as the key wrapped in exclamation marks, for
		// example "foo" becomes "!foo!".
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// The leading char '!' plus a String concatenates as text, not as a numeric char sum.
			return '!' + key + '!';
		}
	}
	
	/**
	 * Return a formatted String from the resource bundle
	 * associated with this class.  The <code>val</code> is
	 * inserted into the value string associated with
	 * <code>key</code> using the semantics of
	 * <code>java.text.MessageFormat.format</code>.
	 * 
	 * @param key    Tag used to select string from resource bundle.
	 * @param val    Value with which to format the resource.
	 * @return       Formatted message.
	 */
	public static String getString(String key, Object val) {
		// Wraps a single value as a one-element array. A null val still yields {null}, so {0}
		// formats as "null".
		return getString(key, new Object[]{val});
	}
	
	/**
	 * Return a formatted String from the resource bundle
	 * associated with this class.  The <code>args</code> is
	 * inserted into the value string associated with
	 * <code>key</code> using the semantics of
	 * <code>java.text.MessageFormat.format</code>.
	 * 
	 * @param key    Tag used to select string from resource bundle.
	 * @param args   Arguments used to format the message.
	 * @return       Formatted message.
	 */
	public static String getString(String key, Object[] args) {
		String               translatedMessage   = getString(key);
		// A missing key yields "!key!", which contains no placeholders, so it is returned
		// unchanged. Single quotes in bundle values are escape characters for MessageFormat.
		return MessageFormat.format(translatedMessage, args);
	}
}
