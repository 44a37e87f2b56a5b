/*
 * Loads the localized labels for the Java interface actions from the messages bundle.
 */
package com.ibm.etools.sca.internal.java.ui.provider.intf;

import org.eclipse.osgi.util.NLS;

public class InterfaceProviderMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.java.ui.provider.intf.messages"; //$NON-NLS-1$

	
	public static String JAVA;
	public static String EditInterface;
    public static String SCAContextMenuProvider_3;
    public static String EditCallback;
	
	static {
		// NLS fills each public static String field from the bundle entry whose key matches the
		// field name.
		NLS.initializeMessages(BUNDLE_NAME, InterfaceProviderMessages.class);
	}

}
