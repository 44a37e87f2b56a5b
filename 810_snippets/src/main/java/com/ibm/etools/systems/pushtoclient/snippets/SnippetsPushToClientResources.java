/*
 * Holds localized strings for the user and hidden snippet settings. When the class loads, NLS
 * fills each public static field from the bundle named by BUNDLE_NAME.
 */
package com.ibm.etools.systems.pushtoclient.snippets;

import org.eclipse.osgi.util.NLS;

public final class SnippetsPushToClientResources extends NLS {

  private static final String BUNDLE_NAME = "com.ibm.etools.systems.pushtoclient.snippets.SnippetsPushToClientResources"; //$NON-NLS-1$

  public static String User;
  public static String UserDescription;
  public static String Hidden;
  public static String HiddenDescription;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, SnippetsPushToClientResources.class);
  }

  /**
   * Private, so the strings are read only through the static fields.
   */
  private SnippetsPushToClientResources() {
  }

}
