/*
 * Localized UI strings held as static fields, which NLS fills from this package's messages bundle
 * when the class loads.
 */
package com.ibm.etools.portal.internal.pagelayout;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.pagelayout.messages"; //$NON-NLS-1$

  public static String _UI_StatiPageBuilder_0;

  public static String _UI_StatiPageBuilder_1;

  public static String _UI_StatiPageBuilder_2;
  
  public static String _UI_EditFileAction_0;

  static {
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
  private Messages() {
  }
}
