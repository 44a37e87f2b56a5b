package com.ibm.etools.mft.ibmnodes.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

public class IBMNodesResources {
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

  public static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes";

  /**
   * Loaded once when the class is first used; every lookup below reads this bundle.
   */
  private static ResourceBundle bundle = Platform.getResourceBundle(Platform.getBundle(IBMNodesResources.PLUGIN_ID));

  /**
   * Given a resource key, return the corresponding resource string from the plugin's .properties file. If not resource
   * string found, resource key is returned.
   * 
   * @param key the resource key
   * @return the corresponding resource string if found, else the key.
   */
  public static String getString(String key) {
    try {
      // Formatting with no arguments still runs MessageFormat over the text, so quotes and braces
      // follow its rules, e.g. a doubled single quote gives one quote.
      return MessageFormat.format(bundle.getString(key), null);
    } catch (MissingResourceException e) {
      // A missing key yields the key itself, so callers never receive null for an unknown key.
      return key;
    }
  }

  /**
   * Given a resource key, and a Object array, return the corresponding resource string from plugin's .properties file,
   * substituting appropriate arguments.
   * 
   * @param key the resource key
   * @param arguments the values substituted into the resource string
   * @return the formatted resource string if found, else the key.
   */
  public static String getString(String key, Object[] arguments) {
    try {
      // Each {n} placeholder takes arguments[n]; "{0} of {1}" with {3, 5} gives "3 of 5".
      return MessageFormat.format(bundle.getString(key), arguments);
    } catch (MissingResourceException e) {
      return key;
    }
  }

}
