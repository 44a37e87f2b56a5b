/*
 * Holds the plug-in's error and notice strings as public static fields. The static initializer
 * fills them once from the portletappedit_msg bundle through Eclipse NLS, which binds each field
 * to the key of the same name.
 */
package com.ibm.etools.portlet.portletappedit.nls;

import org.eclipse.osgi.util.NLS;

public final class PortletAppEditMsg extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.portletappedit.nls.portletappedit_msg"; //$NON-NLS-1$
	public static String Error_locale_in_use_UI_;
	public static String Error_locale_invalid_UI_;
	public static String Error_markup_in_use_UI_;
	public static String Error_markup_invalid_UI_;
	public static String Editor_Redirection;
	public static String Unsupported_Project;
	public static String Error_all_markup_in_use_UI_;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PortletAppEditMsg.class);
	}

	private PortletAppEditMsg() {
	}
}
