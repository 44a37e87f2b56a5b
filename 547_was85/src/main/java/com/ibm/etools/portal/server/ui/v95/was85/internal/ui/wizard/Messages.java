package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.wizard;

import org.eclipse.osgi.util.NLS;

/**
 * Localized wizard strings; each public static field is filled from the messages bundle by key
 * equal to the field name.
 */
public final class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.ui.v95.was85.internal.ui.wizard.messages"; //$NON-NLS-1$

  private Messages() {
  }

  public static String PortalSettingsComposite_0;

  public static String PortalSettingsComposite_1;

  public static String PortalSettingsComposite_2;

  public static String PortalSettingsComposite_3;

  public static String PortalSettingsComposite_4;

  public static String PortalSettingsComposite_5;

  public static String PortalSettingsComposite_6;

  public static String PortalSettingsComposite_7;

  public static String PortalSettingsComposite_8;

  public static String PortalSettingsComposite_9;

  public static String PortalSettingsComposite_10;

  public static String PortalSettingsComposite_11;

  public static String PortalSettingsComposite_12;

  public static String PortalSettingsComposite_13;

  public static String PortalSettingsComposite_14;

  public static String PortalSettingsComposite_15;

  public static String PortalSettingsComposite_16;

  public static String PortalSettingsComposite_17;

  public static String PortalSettingsComposite_18;

  public static String PortalSettingsComposite_19;

  public static String PortalSettingsComposite_20;

  public static String PortalSettingsComposite_21;

  public static String PortalSettingsComposite_22;

  public static String PortalSettingsComposite_23;

  public static String PortalSettingsComposite_24;

  public static String PortalSettingsComposite_25;

  public static String PortalSettingsComposite_26;

  public static String PortalSettingsComposite_27;

  public static String PortalSettingsComposite_28;

  public static String PortalSettingsComposite_29;

  public static String PortalSettingsComposite_30;

  public static String PortalSettingsComposite_31;

  public static String PortalSettingsComposite_32;

  public static String PortalSettingsComposite_33;

  public static String PortalSettingsComposite_34;

  public static String PortalSettingsComposite_35;

  public static String PortalSettingsComposite_36;

  public static String PortalSettingsComposite_38;

  public static String PortalSettingsComposite_39;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

}
