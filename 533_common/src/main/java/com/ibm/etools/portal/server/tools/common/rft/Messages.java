/*
 * Holds the translated user-interface strings used by the portal connection-data pages. At class
 * load, Eclipse NLS fills each public static String field from the bundle named below, matching
 * each field name to a property key of the same name, so callers read the fields directly.
 */
package com.ibm.etools.portal.server.tools.common.rft;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
  /**
   * Base name of the properties bundle; NLS resolves the locale-specific variants of it, so the
   * key names in those files must match the field names below exactly.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.rft.messages"; //$NON-NLS-1$

  public static String PortalFTPConnectionData_0;

  public static String PortalFTPConnectionData_1;

  public static String PortalFTPConnectionData_3;

  public static String PortalFTPConnectionData_4;

  public static String PortalFTPConnectionData_6;

  public static String PortalFTPConnectionData_7;

  public static String PortalFTPConnectionData_9;

  public static String PortalFTPConnectionData_10;

  public static String PortalFTPConnectionData_12;

  public static String PortalFTPConnectionData_2;

  public static String PortalFTPConnectionData_34;

  public static String PortalFTPConnectionData_36;

  public static String PortalCopyConnectionData_0;

  public static String PortalCopyConnectionData_1;

  public static String PortalCopyConnectionData_4;

  public static String PortalCopyConnectionData_6;

  public static String PortalCopyConnectionData_7;

  public static String PortalCopyConnectionData_10;

  public static String PortalCopyConnectionData_12;

  public static String PortalCopyConnectionData_15;
  
  public static String PortalCopyConnectionData_16;
  
  public static String PortalCopyConnectionData_18;

  public static String PortalCopyConnectionData_20;
  
  public static String PortalCopyConnectionData_21;

  /**
   * Private constructor: the class only carries static fields and is never instantiated.
   */
  private Messages() {
  }

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
