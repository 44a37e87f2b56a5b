/*
 * Holds the localized support-menu strings. When the class loads, the static block has NLS fill
 * each public static String field from the same-named key in the messages bundle named by
 * BUNDLE_NAME.
 */
package com.ibm.etools.support.search;

import org.eclipse.osgi.util.NLS;

public class SupportSearchMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.support.search.messages"; //$NON-NLS-1$

	public static String openSupportMenu_BROWSER_ID;
	public static String openSupportMenu_SEARCH;
	public static String openSupportMenu_DeveloperWorksMenuText;
	public static String openSupportMenu_EduAssistantMenuText;
	public static String openSupportMenu_InfoCenterMenuText;
	public static String openSupportMenu_TechSupportMenuText;
	public static String openSupportMenu_SupportProtalMenuText;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SupportSearchMessages.class);
	}

	private SupportSearchMessages() {
	}
}
