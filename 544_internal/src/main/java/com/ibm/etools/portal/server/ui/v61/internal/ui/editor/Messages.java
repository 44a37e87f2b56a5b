/*
 * Holds the localized strings for these editor sections: on first use of the class,
 * NLS.initializeMessages assigns each public static String field the bundle value whose key equals
 * the field name. Sections read the fields directly as section titles, descriptions, group
 * headings and a property name, so a field renamed here must be renamed in the bundle too. The
 * private constructor blocks instances since only the static fields matter.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
  /**
   * Base name used to find the properties file that supplies the field values.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.ui.v61.internal.ui.editor.messages"; //$NON-NLS-1$
  public static String PortalPublishingSection_0;
  public static String PortalPublishingSection_1;
  public static String PortalServerEditorPart_0;
  public static String PortalSettingsServerEditorSection_2;
  public static String PortalSettingsServerEditorSection_3;
  public static String PortalSettingsServerEditorSection_4;
  public static String PortalSettingsServerEditorSection_5;
  public static String PortalSettingsServerEditorSection_6;
  public static String PortalSettingsServerEditorSection_7;
  public static String PortalSettingsServerEditorSection_8;
  public static String PortalSettingsServerEditorSection_9;
  public static String PortletPublishingSection_0;
  public static String PortletPublishingSection_1;
  public static String WebSphereEditorServerSection_15;
  public static String WebSphereEditorServerSection_16;
  public static String AbstractPublishingSection_0;
  public static String AbstractPublishingSection_1;
  public static String AbstractPublishingSection_2;
  public static String AbstractPublishingSection_3;
  public static String PortalSettingsServerEditorSection_0;
  public static String PortalSettingsServerEditorSection_1;
  public static String RFTEditorGeneralPage_0;
  public static String RFTEditorPart_0;
  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
  }
}
