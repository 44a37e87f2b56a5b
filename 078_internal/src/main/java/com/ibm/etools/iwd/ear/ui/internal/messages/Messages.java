/*
 * Holds localized UI strings; the static initializer has NLS set each public static String field
 * from the bundle entry whose key matches the field name.
 */
package com.ibm.etools.iwd.ear.ui.internal.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.iwd.ear.ui.internal.messages.messages";//$NON-NLS-1$

	private Messages() {}
	
	static {// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	public static String FULL_LABEL_EAR;
}
