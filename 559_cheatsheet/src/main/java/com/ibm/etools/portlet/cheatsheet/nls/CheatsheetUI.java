/*
 * Holds the title and label strings for the project, web page and Java file pickers; the static
 * block has NLS fill each public static String field from the named bundle.
 */
package com.ibm.etools.portlet.cheatsheet.nls;

import org.eclipse.osgi.util.NLS;

public final class CheatsheetUI extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.cheatsheet.nls.cheatsheet_ui"; //$NON-NLS-1$

	/**
	 * Each field name must match a key in the bundle, or NLS cannot fill it.
	 */
	public static String cheatsheet_projectSelect_title;

	public static String cheatsheet_projectSelect_text;

	public static String cheatsheet_webpageSelect_title;

	public static String cheatsheet_webpageSelect_text;

	public static String cheatsheet_javafileSelect_title;

	public static String cheatsheet_javafileSelect_text;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CheatsheetUI.class);
	}

	private CheatsheetUI() {
	}
}
