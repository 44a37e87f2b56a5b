/*
 * Holds localized strings for the attach-server code. The static block has NLS load the properties
 * bundle named by BUNDLE_NAME and give each public static String field the value whose key matches
 * the field name, so the fields are filled once the class is initialized.
 */
package com.ibm.etools.portal.server.remote.common.internal;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.common.internal.messages";  //$NON-NLS-1$
  public static String WP5AttachServer_1;
  public static String WP5AttachServer_2;
  public static String WP5AttachServer_5;
  public static String WP5AttachServer_6;
  public static String WP5AttachServer_3;
  public static String WP5AttachServer_12;
  public static String WP5AttachServer_0;
  public static String WP5AttachServer_7;
  public static String WP5AttachServer_8;
  public static String WP5AttachServer_9;
  public static String WP5AttachServer_10;
  public static String WP5AttachServer_11;
  public static String WP5AttachServer_15;
  
  static {
      // initialize resource bundle
      NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
   
  /**
   * Private so that the class serves only as a holder of static fields.
   */
  private Messages() {
      // empty private constructor
  }

}
