/*
 * Loads localized UI text: the static block fills each public static String field from the bundle
 * at BUNDLE_NAME, matching keys to field names.
 */
package com.ibm.etools.jsf.webpage.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.webpage.ui.internal.nls.messages";//$NON-NLS-1$
  	public static String JSFAdvancedOptionProvider_Use_JSF_tech;
  	static {
    // initialize resource bundle
    	NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  	}

  	private Messages() {
   	}
}
