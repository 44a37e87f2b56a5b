/*
 * Holds the localized strings for the Links menu and the new-page quick fix. The static block
 * fills each public field from the message bundle named by BUNDLE_NAME, matching keys to field
 * names.
 */
package com.ibm.etools.references.web.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.ui.internal.nls.messages"; //$NON-NLS-1$
	public static String Absolute;
	
	public static String quickfix_create_new_page;
	public static String ConvertLinksToMenu;
	public static String IncomingLinks;
	public static String Links;
	public static String OutgoingLinks;
	public static String Project;
	public static String quickfix_creates_a_new_page;
	public static String Relative;
	public static String Workspace;


	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
