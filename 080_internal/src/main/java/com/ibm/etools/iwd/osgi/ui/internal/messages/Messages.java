/*
 * Loads localized UI strings: when the class first loads, NLS fills each public static String
 * field from the bundle that BUNDLE_NAME names.
 */
package com.ibm.etools.iwd.osgi.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.iwd.osgi.ui.internal.messages.messages"; //$NON-NLS-1$

	public static String FULL_LABEL_OSGI;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
