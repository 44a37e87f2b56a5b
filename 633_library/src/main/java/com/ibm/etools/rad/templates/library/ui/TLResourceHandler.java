package com.ibm.etools.rad.templates.library.ui;

import com.ibm.etools.rad.templates.library.plugin.TLPlugin;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * This class returns String objects from resource bundle. 
 */
public class TLResourceHandler {

  public static final String copyright = "(c) Copyright Northwind Labs 2002.";

  /**
   * Read when the class loads; it is null if the plugin has no bundle, and then every lookup falls
   * back to the key.
   */
  private static ResourceBundle _globalResourceBundle = TLPlugin.getInstance().getResourceBundle();


    /**
     * get the bundle so that we can use elsewhere (rare case).
     * @return ResourceBundle
     */
  public static ResourceBundle getPluginResourceBundle() {
    return _globalResourceBundle;
  }


	/**
	 * get value from the resource, returns the key itself if it cannot be found
     *
	 * @param key
	 * @return
	 */
	public static String getString(String key) {
		try {
		   return _globalResourceBundle.getString(key);
		}
		catch (Exception e) {
		    return key;
		}
	}

   /**
	* get value from the resource, avoids having to format string each time
    *
	* @param key
	* @param param const string to be substituted into returned string, ie should refer
    * to a resource string (ResourceHandler will resolve it). @see #getString(String, Object[])
	* @return
	*/
	public static String getString(String key, String param) {
		Object[] params = new Object[1];
		// The parameter is itself a resource key and is resolved before substitution; for example
		// key text "Add under {0}" with a param that resolves to "Web" gives "Add under Web".
		params[0] = getString(param);

		MessageFormat form = new MessageFormat(getString(key));
		return form.format(params);
	}

  /**
	* get value from the resource, avoids having to format string each time
    *
	* @param key
	* @param params values to be substituted into returned string
	* @return
	*/
	public static String getString(String key, Object[] params) {
		// Apostrophes in the resource text are MessageFormat quote characters and must be doubled
		// to appear in the output.
		MessageFormat form = new MessageFormat(getString(key));
        return form.format(params);
	}
}
