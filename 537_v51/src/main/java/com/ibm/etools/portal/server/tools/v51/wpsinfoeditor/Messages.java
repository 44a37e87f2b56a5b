/*
 * Binds the public static string fields to the messages bundle by calling NLS.initializeMessages
 * once, when the class loads. The command constructors in this package pass these strings as their
 * names.
 */
package com.ibm.etools.portal.server.tools.v51.wpsinfoeditor;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.v51.wpsinfoeditor.messages";//$NON-NLS-1$

	private Messages() {
	}

	public static String SetIsEnabledBasePortletsCommand_0;
	public static String AddSharedLibEntryCommand_0;
	public static String ReorderSharedLibEntryCommand_0;
	public static String RemoveSharedLibEntryCommand_0;
	static Class messagesClass;

	static {
		// The class is looked up through Class.forName and cached in messagesClass, and a failed
		// lookup is rethrown as NoClassDefFoundError.
		Class messagesClass2 = messagesClass;
		if (messagesClass2 == null) {
			try {
				messagesClass2 = Class
						.forName("com.ibm.etools.portal.server.tools.v51.wpsinfoeditor.Messages"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			messagesClass = messagesClass2;
		}
		NLS.initializeMessages(BUNDLE_NAME, messagesClass2);
	}
}
