/*
 * Holds the localized strings for the WSDL interface provider UI; the static block has NLS fill
 * each public String field from the bundle entry whose key matches the field name.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.intf;

import org.eclipse.osgi.util.NLS;

public class InterfaceProviderMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ws.ui.provider.intf.messages"; //$NON-NLS-1$

	public static String WSDL;
	public static String SCAContextMenuProvider_1;
	public static String EditCallback;
	public static String EditInterface;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, InterfaceProviderMessages.class);
	}
}
