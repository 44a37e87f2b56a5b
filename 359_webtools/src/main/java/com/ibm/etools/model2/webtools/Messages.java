/*
 * Holds the localized strings used by the indexers and the resource change listener. The static
 * initializer calls NLS.initializeMessages, which fills each public static String field from the
 * messages bundle by matching bundle keys to field names.
 */
package com.ibm.etools.model2.webtools;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.model2.webtools.messages"; //$NON-NLS-1$

  public static String DiagramIndexer_0;

  public static String DiagramIndexer_1;

  public static String WebToolsIndexer_0;

  public static String WebToolsIndexer_1;

  public static String WebToolsResourceChangeListener_0;

  public static String WebToolsResourceChangeListener_1;

  public static String WebToolsResourceChangeListener_2;

  public static String WebToolsResourceChangeListener_4;

  public static String WebToolsResourceChangeListener_5;

  static Class messagesClass;

  static {
    // The class is found reflectively; a ClassNotFoundException is rethrown as
    // NoClassDefFoundError, so the failure appears as a class-initialization error.
    if (messagesClass == null) {
      try {
        messagesClass = Class.forName("com.ibm.etools.model2.webtools.Messages"); //$NON-NLS-1$
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, messagesClass);
  }

  /**
   * A private constructor means the class is used only through its static fields.
   */
  private Messages() {
  }
}
