package com.ibm.etools.msg.reporting.reportunit.mset.messages;

import com.ibm.etools.msg.reporting.reportunit.mset.MSETPlugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides support for the plugin properties. These properties relate to plugin
 * behavior, rather than those that are display messages for internationalization.
 */
@SuppressWarnings({"nls"})
public class PluginProperties {

  final static String COPYRIGHT =
      "Example Corp Confidential \r\n" + " OCO Source Materials \r\n"
          + " 5724-I66 \r\n"
          + " \u00A9 Copyright Example Corp 2009, 2011.";


  // This is resolved once when the class loads, so the plugin instance must already exist by then;
  // a null bundle makes every lookup fall back to the '!' form.
  private final static ResourceBundle RESOURCE_BUNDLE = MSETPlugin
      .getDefault().getResourceBundle();

  private PluginProperties() {

  }

  public static String getString(String key) {

    // This fallback, for example "!MessageSet!", is returned when the bundle is null or lacks the
    // key.
    String result = "!" + key + "!";

    try {
      if (RESOURCE_BUNDLE != null) {
        result = RESOURCE_BUNDLE.getString(key);
      }
    }
    catch (MissingResourceException e) {
      // ignore
    }
    return result;
  }

}
