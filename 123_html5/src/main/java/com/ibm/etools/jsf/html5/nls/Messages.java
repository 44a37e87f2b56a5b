/*
 * Holds localized text for proposal info and stateless view context; Eclipse NLS fills each public
 * static String from the bundle entry whose key matches the field name.
 */
package com.ibm.etools.jsf.html5.nls;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
  private static final String BUNDLE_NAME = "com.ibm.etools.jsf.html5.nls.messages"; //$NON-NLS-1$

  public static String additional_proposal_info;
  public static String additional_proposal_info_for_elements;
  public static String additional_proposal_info_for_statelessviews;
  public static String stateless_views_context_info;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Only static access is intended, so instances are blocked.
   */
  private Messages() {
  }
}
