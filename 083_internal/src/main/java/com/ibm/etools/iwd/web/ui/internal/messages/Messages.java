/*
 * Holds localized UI text: loading the class makes NLS fill each public static String field from
 * the same-named key in the bundle.
 */
package com.ibm.etools.iwd.web.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.iwd.web.ui.internal.messages.messages"; //$NON-NLS-1$

	public static String FULL_LABEL_WEB;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		// Do not instantiate
	}
}
