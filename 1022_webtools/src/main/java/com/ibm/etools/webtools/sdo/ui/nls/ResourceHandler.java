package com.ibm.etools.webtools.sdo.ui.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 
 * The resource handler returns properties and messages from the resource
 * file.
 * 
 */
public class ResourceHandler {
/**
 * cached ref to resource file
 */
private static ResourceBundle fgResourceBundle; 

/**
 * Public constructor
 */
public ResourceHandler() {
	super();
}
/**
 * get the resource bundle
 */
public static ResourceBundle getResourceBundle(){
	try {
		// Returns null when the bundle cannot be found; callers then fall back to the marked key
		// text.
		return ResourceBundle.getBundle("wdoui");
	} catch(MissingResourceException x) {
		return null;
	}
}

/**
 * get a string from the bundle
 * @param key - the name of the string in the resource bundle
 */
public static String getString(String key) {
	// The bundle is looked up lazily and cached, but a failed lookup leaves it null, so every
	// later call looks it up again.
	if(fgResourceBundle==null) {
		fgResourceBundle = getResourceBundle();
	}
	if(fgResourceBundle != null) {
		try {
			return fgResourceBundle.getString(key);
		} catch(MissingResourceException e) {
			// A missing key yields the key wrapped in exclamation marks, so an untranslated string
			// shows up in the UI instead of failing.
			return '!' + key +'!';
		}
	} else {
		return '!' + key +'!';
	}
}
/**
 * get a formatted string from the bundle
 * 
 * @param key - the name of the string in the resource bundle
 * @param args - an array of objects 
 */
public static String getString(String key, Object[] args) {
	try {
		Object[] argu = args;
		// A pattern that MessageFormat rejects falls back to the raw, unformatted string.
		return MessageFormat.format(getString(key),  argu);
	} catch (IllegalArgumentException e) {
		return getString(key);
  }
}
//variant that ignores the arguments and returns the unformatted string
public static String getString(String key, Object[] args, int numReplacThatWorksInTranslatedText) {
 
	return getString(key);
}


}
