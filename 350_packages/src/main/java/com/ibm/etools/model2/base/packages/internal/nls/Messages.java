package com.ibm.etools.model2.base.packages.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to get NLSed message for a given key
 */
public final class Messages extends NLS {
  /**
   * Each public static field below receives the value of the same-named key in this bundle when
   * the class is initialised.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.model2.base.packages.internal.nls.messages"; //$NON-NLS-1$

  private Messages() {
	  // Do not instantiate
  }

	public static String PackagePreferencePage_0;

	public static String PackagePropertyPage_0;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
