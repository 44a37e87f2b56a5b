/*
 * Resolves a bundle's translated strings through Platform.getResourceString and passes each result
 * through MessageFormat. Every lookup first forces a "%" prefix onto the key. If a
 * MissingResourceException is thrown, the caller gets the prefixed key back instead of an error.
 * The String-parameter overloads pack one or two values into an array, turning null into an empty
 * string, and delegate to the Object[] forms; the ResourceBundle overloads pass that bundle on to
 * the platform lookup.
 */
package com.ibm.etools.mft.runtime.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class PluginPropertiesHelper {
  public static final String copyright = "Licensed Material - Property of Example  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  /**
   * The single shared instance; the private constructor below keeps callers using it.
   */
  public static PluginPropertiesHelper eINSTANCE = new PluginPropertiesHelper();

  private PluginPropertiesHelper(){}

	public String getString(Bundle b, ResourceBundle rb, String key) {
	    String result = key;
	    try {
	        key = ensureResourceKeyPrefix(key);
	        // Even with null arguments MessageFormat still parses the text, so doubled single
	        // quotes collapse to one and placeholders are left as written. A malformed pattern
	        // throws IllegalArgumentException, which this catch does not handle.
	        result = MessageFormat.format(Platform.getResourceString(b, key, rb), null);
	    } catch (MissingResourceException e) {
	        result = key;
	    }
	    return result;
	}

	public String getString(Bundle b, String key) {
	  String result = key;
	  try {
	      key = ensureResourceKeyPrefix(key);
	      result = MessageFormat.format(Platform.getResourceString(b, key), null);
	  } catch (MissingResourceException e) {
	      result = key;
	  }
	  return result;
	}
	
	public String getString(Bundle b, String key, Object[] args) {
	    String result = key;
	    try {
	        key = ensureResourceKeyPrefix(key);
	        // Placeholders are filled from args by index; for key "msg" resolving to "Saved {0}"
	        // with args {"a.txt"}, the result is "Saved a.txt".
	        result = MessageFormat.format(Platform.getResourceString(b, key), args);
	    } catch (MissingResourceException e) {
	        result = key;
	    }
	    return result;
	}

	public String getString(Bundle b, ResourceBundle rb, String key, Object[] args) {
	    String result = key;
	    try {
	        key = ensureResourceKeyPrefix(key);
	        result = MessageFormat.format(Platform.getResourceString(b, key, rb), args);
	    } catch (MissingResourceException e) {
	        result = key;
	    }
	    return result;
	}

	
	public String getString(Bundle b, String key, String param1) {
		Object[] param = new Object[1];
		// Without this step MessageFormat would print a null parameter as the text "null"; with
		// it, the placeholder becomes empty.
		param[0] = param1 == null ? new String() : param1;
		return getString(b, key, param);
	}
	
	public String getString(Bundle b, ResourceBundle rb, String key, String param1) {
	    Object[] param = new Object[1];
	    param[0] = param1 == null ? new String() : param1;
	    return getString(b, rb, key, param);
	}

	public String getString(Bundle b, String key, String param1, String param2) {
		Object[] param = new Object[2];
		param[0] = param1 == null ? new String() : param1;
		param[1] = param2 == null ? new String() : param2;
		return getString(b, key, param);
	}

	public String getString(Bundle b, ResourceBundle rb, String key, String param1, String param2) {
	    Object[] param = new Object[2];
	    param[0] = param1 == null ? new String() : param1;
	    param[1] = param2 == null ? new String() : param2;
	    return getString(b, rb, key, param);
	}

	/*
	 * Resource keys are in "%key" format. ensureResourceKeyPrefix ensures that the key specified is in the right format to be passed to getResourceString
	 */
	private String ensureResourceKeyPrefix(String key) {
	  // A key that already starts with "%" is left as it is, so "title" and "%title" both look up
	  // "%title". An empty key becomes "%", and a null key throws NullPointerException, which the
	  // callers' catch does not handle.
	  if (!key.startsWith("%", 0)) { //$NON-NLS-1$
	      key = "%"+ key; //$NON-NLS-1$
	  }
	  return key;
	}
}
