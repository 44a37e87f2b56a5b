/*
 * Holds the localized strings for the deploy editor and its port command. The strings are filled
 * at class load from the named bundle by matching each public static field name to a key.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.editor.deploy;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.v51.ui.internal.editor.deploy.messages";

	private Messages() {
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	public static String InfoEditor_0;
	public static String InfoEditor_1;
	public static String InfoEditor_2;
	public static String InfoEditor_3;
	public static String InfoEditor_4;
	public static String InfoEditor_5;
	public static String SetHttpPortCommand_2;
}
