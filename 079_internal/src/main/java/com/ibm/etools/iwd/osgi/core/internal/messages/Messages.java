/*
 * Loads the message bundle named below into the public static string fields when the class loads;
 * the provider formats child table labels with INDENT_LABEL and INDENT_PREFIX.
 */
package com.ibm.etools.iwd.osgi.core.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Substitutable String constants
 */
public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.iwd.osgi.core.internal.messages.messages"; //$NON-NLS-1$

  public static String INDENT_PREFIX;
  public static String INDENT_LABEL;

  static {
    // initializes message constant fields
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }

}
