/*
 * Fills the public static string fields from the messages resource bundle, matched by field name,
 * once the class loads.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.debug.jsdi.crossfire.messages"; //$NON-NLS-1$

	public static String CrossfireVirtualMachine_0;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
