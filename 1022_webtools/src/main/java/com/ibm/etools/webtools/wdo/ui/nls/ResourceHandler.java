/*
 * Looks up localized strings in the wdoui resource bundle. The bundle is loaded on the first
 * getString call and cached in a static field. A missing bundle or key yields the key wrapped in
 * exclamation marks, for example !Error_2!.
 */
package com.ibm.etools.webtools.wdo.ui.nls;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {
    
	private static ResourceBundle fgResourceBundle;

	public static ResourceBundle getResourceBundle() {
		try{
			return ResourceBundle.getBundle("wdoui");
		}catch(MissingResourceException x){
			return null;
		}
	}

	public static String getString(String key) {
		// A bundle that was not found stays null, so each later call tries to load it again.
		if(fgResourceBundle == null)
			fgResourceBundle = getResourceBundle();
		if(fgResourceBundle != null)
			try {
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				return '!' + key + '!';
		}
	
		return '!' + key + '!';
	}
	
	public static String getString(String key, Object[] args) {
	    // The args fill MessageFormat placeholders such as {0}; a missing key formats its !key!
	    // text instead.
	    String value = getString(key);
	    try {
		    value = MessageFormat.format(value, args);
		} catch(IllegalArgumentException e) {
			// If something goes wrong with MessageFormat
			// just return the value.
		}
		return value;
	}
	
	// The arguments are ignored; only the plain value is returned.
	public static String getString(String key, Object[] args, int flags) {
		return getString(key);
	}

}
