/*
 * Holds the localized UI strings for the server-selection composites; the NLS initializer fills
 * each public static String field from the bundle named by BUNDLE_NAME, matching property keys to
 * field names.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS
{
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.internal.wizard.messages"; //$NON-NLS-1$

  public static String _UI_FilteredSelectServerComposite_2;

  public static String _UI_FilteredSelectServerComposite_3;

  public static String _UI_FilteredSelectServerComposite_4;

  public static String _UI_FilteredSelectServerComposite_5;

  public static String _UI_FilteredSelectServerComposite_6;

  public static String _UI_FilteredSelectServerComposite_7;

  public static String _UI_FilteredSelectServerComposite_8;

  public static String _UI_FilteredSelectServerComposite_9;

  public static String _UI_FilteredServerComposite_0;
  
  static
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * The private constructor blocks instances; the class is used only through its static fields.
   */
  private Messages()
  {
  }
}
