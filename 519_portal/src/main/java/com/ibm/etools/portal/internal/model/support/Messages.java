/*
 * Binds the public static String fields to the keys of the same name in the messages bundle, and
 * offers key lookups that never throw for a missing key. The WP6 helper passes these key names as
 * literal strings, such as "_UI_ProjectUtil_0".
 */
package com.ibm.etools.portal.internal.model.support;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Localized Messages
 */
public final class Messages extends NLS {

	/**
	 * One base name serves both the NLS field binding and the ResourceBundle lookups below, so
	 * they read the same properties.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.model.support.messages"; //$NON-NLS-1$
	
    static {
        // Runs once at class load and fills each public static String field whose name matches a
        // bundle key.
        initializeMessages(BUNDLE_NAME, Messages.class);
    }
    
	public static String _UI_ProjectUtil_0;
	
	public static String _UI_ProjectUtil_1;
	
	public static String _UI_ProjectUtil_2;
	
	public static String _UI_ProjectUtil_3;
	
	public static String _UI_ProjectUtil_4;
	
	public static String _UI_ProjectUtil_5;
	
	public static String _UI_ProjectUtil_6;
	
	public static String _UI_ProjectUtil_7;
	
	public static String _UI_ProjectUtil_8;
	
	public static String _UI_ProjectUtil_9;
    
	public static String _UI_ProjectUtil_10;
    
	public static String _UI_ProjectUtil_11;
    
	public static String _UI_ProjectUtil_12;
    
	public static String _UI_ProjectUtil_13;
    
	public static String _UI_ProjectUtil_14;
    
	public static String _UI_ProjectUtil_15;
    
	public static String _UI_ProjectUtil_16;
    
	public static String _UI_ProjectUtil_17;
    
	public static String _UI_ProjectUtil_18;
    
	public static String _UI_ProjectUtil_19;
    
	public static String _UI_ProjectUtil_20;
    
	public static String _UI_ProjectUtil_21;
    
	public static String _UI_ProjectUtil_22;
    
	public static String _UI_ProjectUtil_23;
    
	public static String _UI_ProjectUtil_24;

	/**
	 * Loaded once for the default locale; only the one-argument getString uses it.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
		//do not allow instantiation
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields a marker instead of an exception, e.g. key "abc" returns
			// "!abc!".
			return '!' + key + '!';
		}
	}

	/**
	 *@param key The key of the requested string.
	 *@param locale The locale of the requested string.
	 *@return text of the requested message.  If not found, '!' + key + '!'.
	 */
	public static String getString(String key, Locale locale) {
		try {
			// Looks up the bundle on each call. A MissingResourceException, whether for the bundle
			// or for the key, is caught below, so the result is always a string.
			ResourceBundle rb = ResourceBundle.getBundle(BUNDLE_NAME, locale);
			return rb.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
