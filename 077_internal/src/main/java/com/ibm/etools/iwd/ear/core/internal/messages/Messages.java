/*
 * Loads the two public string fields from the messages bundle through NLS when the class is first
 * initialized; callers format them with bind.
 */
package com.ibm.etools.iwd.ear.core.internal.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.iwd.ear.core.internal.messages.messages"; //$NON-NLS-1$

	public static String INDENT_PREFIX;
	public static String INDENT_LABEL;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
