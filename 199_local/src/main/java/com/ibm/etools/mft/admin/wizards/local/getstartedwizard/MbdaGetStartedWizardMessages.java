/*
 * Static lookups into one message bundle that is loaded when the class initialises. The getString
 * variants differ only in what a missing key yields: an empty string, null, the key between
 * exclamation marks, or a default the caller gives. format builds on the exclamation-mark variant
 * and fills placeholders through MessageFormat.
 */
package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MbdaGetStartedWizardMessages
{
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Co. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Co.";

  private static final String BUNDLE_NAME = "com.ibm.etools.mft.admin.wizards.local.getstartedwizard.messages";

  /**
   * If the bundle cannot be found, getBundle throws here and the class fails to initialise, so
   * none of the methods can be used.
   */
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private MbdaGetStartedWizardMessages() {
  }

  /**
   * Wraps the single argument so that it fills placeholder {0}.
   */
  public static String format(String key, String arg) {
    String[] args = new String[1];
    args[0] = arg;
    return format(key, args);

  }

  public static String format(String key, Object[] args) {
    return MessageFormat.format(getString(key), args);
  }

  public static String getStringOrEmpty(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException ex) {
      return "";
    }
  }

  public static String getStringOrNull(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException ex) {
      return null;
    }
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException ex) {
      // For a missing key "title" this returns "!title!", so the gap shows up in the UI instead of
      // causing a failure.
      return '!' + key + '!';
    }
  }

  public static String getString(String key, String defaultString) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException ex) {
      return defaultString;
    }
  }

}
