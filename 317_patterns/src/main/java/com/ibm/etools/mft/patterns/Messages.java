/*
 * Supplies localized strings from one properties bundle: NLS fills the public static field by
 * matching key when the class loads, while getString looks up any key directly.
 */
package com.ibm.etools.mft.patterns;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.mft.patterns.messages"; //$NON-NLS-1$

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  public static String WrongNumberOfArguments;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }

  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // A missing key comes back wrapped in exclamation marks instead of throwing, so "title"
      // gives "!title!".
      return '!' + key + '!';
    }
  }
}
