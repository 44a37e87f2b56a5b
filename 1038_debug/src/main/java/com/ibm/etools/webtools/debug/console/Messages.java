/*
 * Holds console-view message strings, which NLS fills from the console messages bundle when the
 * class loads; each field takes the value of the bundle key with the same name.
 */
package com.ibm.etools.webtools.debug.console;

import org.eclipse.osgi.util.NLS;

/**
 * Console messages.
 *
 */ 
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.debug.console.messages"; //$NON-NLS-1$

	public static String FireclipseFileLink_FireclipseFileLine_Status_Is;
	public static String SearchSourceHyperlink_Failed_to_search;
	public static String FireclipseConsoleFerry_FireclipseConsoleFerry_Failed_to_open_console_view;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
