/*
 * Binds each public static String field below to the same-named key in the messages properties
 * bundle, loaded once when the class initializes.
 */
package com.ibm.etools.references.web.struts.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

  private static final String BUNDLE_NAME = "com.ibm.etools.references.web.struts.ui.internal.nls.messages"; //$NON-NLS-1$

  public static String quickfix_create_new_struts_artifact;

  public static String quickfix_creates_a_struts_artificat;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  private Messages() {
    // Do not instantiate
  }
}
