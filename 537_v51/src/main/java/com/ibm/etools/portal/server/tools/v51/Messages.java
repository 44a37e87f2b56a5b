/*
 * Fills the public static String fields with the texts of the same-named keys in the messages
 * bundle of this package, using Eclipse NLS. The static block runs when the class loads, finds
 * this class via Class.forName, caches it in messagesClass, and hands it to
 * NLS.initializeMessages. Adding a message needs both a field here and a key with exactly the same
 * name in the bundle.
 */
package com.ibm.etools.portal.server.tools.v51;

import org.eclipse.osgi.util.NLS;

/**
 * Internal typed accessor to the message strings of this plug-in.
 *
 */

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v51.messages";//$NON-NLS-1$

	public static String WPServerConfigurationWorkingCopy_0;
	public static String WPServerConfigurationWorkingCopy_1;
	public static String WPServerConfigurationWorkingCopy_2;
	public static String WPSDebugConstantsV51_0;
	public static String WPSDebugConstantsV51_1;
	public static String WPSDebugConstantsV51_2;
	public static String WPTestServer_0;
	public static String WPTestServer_1;
	public static String WPTestServer_10;
	public static String WPTestServer_11;
	public static String WPTestServer_12;
	public static String WPTestServer_13;
	public static String WPTestServer_14;
	public static String WPTestServer_2;
	public static String WPTestServer_3;
	public static String WPTestServer_4;
	public static String WPTestServer_5;
	public static String WPTestServer_6;
	public static String WPTestServer_7;
	public static String WPTestServer_8;
	public static String WPTestServer_9;
	public static String WPTestServerBehaviour_2;
	public static String WPTestServerBehaviour_3;
	public static String WPTestServerBehaviour_4;

	
	
	/**
	 * Private because the class holds only static fields.
	 */
	private Messages() {
	}

	static Class messagesClass;
	static {
		Class c = messagesClass;
		if (c == null) {
			try {
				c = Class.forName("com.ibm.etools.portal.server.tools.v51.Messages");
			} catch (ClassNotFoundException e) {
				// A static initializer cannot throw a checked exception, so the lookup failure is
				// rethrown as an error.
				throw new NoClassDefFoundError(e.getMessage());
			}
			messagesClass = c;
		}
		NLS.initializeMessages(BUNDLE_NAME, c);
	}
}
