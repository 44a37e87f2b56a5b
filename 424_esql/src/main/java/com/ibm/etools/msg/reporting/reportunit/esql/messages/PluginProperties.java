package com.ibm.etools.msg.reporting.reportunit.esql.messages;

import com.ibm.etools.msg.reporting.reportunit.esql.ESQLPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Plugin-level property lookup. It uses the ESQL plugin's resource bundle, captured once when the
 * class is loaded.
 */
public class PluginProperties {

  static final String                    COPYRIGHT       = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n (C) Copyright Acme Ltd 2006, 2011."; //$NON-NLS-1$

  /**
   * The resource bundle for this class.
   */
  private static final ResourceBundle   RESOURCE_BUNDLE = ESQLPlugin.getDefault().getResourceBundle();

  /**
   * Private constructor to prevent instantiation.
   */
  private PluginProperties() {
    // prevent instantiation
  }

  /**
   * Gets the property for the specified key.
   * 
   * @param key
   *          the key
   * @return the string associated with the key, or the key enclosed in '!' if it is not found
   */
  public static String getString(final String key) {
    // Starts as "!key!", which is returned when there is no bundle or the key is missing. For
    // example, key "x" gives "!x!".
    String retooken = '!' + key + '!';
    try {
      if (RESOURCE_BUNDLE != null) {
        retooken = RESOURCE_BUNDLE.getString(key);
      }
    } catch (MissingResourceException e) {
      // keep the default value
    }
    return retooken;
  }

}
