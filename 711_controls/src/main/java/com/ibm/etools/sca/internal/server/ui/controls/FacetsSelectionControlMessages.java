/*
 * Supplies the localized labels and tooltips for the facets selection control, loaded when the
 * class is first used.
 */
package com.ibm.etools.sca.internal.server.ui.controls;

import org.eclipse.osgi.util.NLS;

/**
 * Messages used by the facets selection control.
 */
public class FacetsSelectionControlMessages extends NLS {
  /**
   * NLS.initializeMessages fills each public static String field from the entry in this bundle
   * whose key matches the field name.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.server.ui.controls.messages";

  public static String TARGET_RUNTIME;

  public static String TARGET_RUNTIME_TOOLTIP;

  public static String FACET_CONFIGURATION;

  public static String MODIFY_FACET_CONFIG;

  public static String MODIFY_FACET_TOOLTIP;

  public static String NEW_RUNTIME;

  public static String NEW_RUNTIME_TOOLTIP;

  public static String NONE;

  public static String CUSTOM;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, FacetsSelectionControlMessages.class);
  }
}
