/*
 * Loads localized strings for the static fields from the messages properties bundle once, when the
 * class loads, through Eclipse NLS.
 */
package com.ibm.etools.iwd.web.core.internal.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.iwd.web.core.internal.messages.messages"; //$NON-NLS-1$

	public static String INDENT_PREFIX; 

	public static String INDENT_LABEL; 

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
