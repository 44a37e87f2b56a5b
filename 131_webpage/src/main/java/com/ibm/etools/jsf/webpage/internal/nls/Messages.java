/*
 * Loads the localized message bundle into the static String fields when the class is initialized.
 */
package com.ibm.etools.jsf.webpage.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private Messages() {}
	
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.webpage.internal.nls.messages";

	public static String JSFTemplateValidator_0;
	
    static {
    	NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
