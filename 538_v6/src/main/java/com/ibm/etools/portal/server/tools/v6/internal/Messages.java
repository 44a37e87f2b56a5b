/*
 * Holds the localized message strings for the server plug-in. The static initializer has NLS load
 * the messages bundle and assign each public static String field the value whose key matches its
 * name.
 */
package com.ibm.etools.portal.server.tools.v6.internal;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v6.internal.messages"; //$NON-NLS-1$

	public static String WPServer_0;
	
	public static String WPServer_5;
	public static String WPServerBehaviour_0;
	public static String WPServerBehaviour_1;
	public static String WPServer_6;
	public static String WPServer_8;
	public static String WPServer_9;
	
	public static String WPServerBehaviour_2;
	public static String WPServerBehaviour_3;
	public static String WPServerBehaviour_RuntimeNotSet;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
