/*
 * Localized label strings for the Java implementation UI, filled by name from the messages bundle
 * when the class first loads.
 */
package com.ibm.etools.sca.internal.java.ui.provider.implementation;

import org.eclipse.osgi.util.NLS;

public class JavaUIProviderMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.java.ui.provider.implementation.messages"; //$NON-NLS-1$

	public static String JAVA;
	public static String CLASS_LABEL;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, JavaUIProviderMessages.class);
	}
}
