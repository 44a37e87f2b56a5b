/*
 * Holds the localized UI strings for the mobile theme property page; the static initializer fills
 * each public static field from the bundle named by BUNDLE_NAME, matching keys to field names.
 */
package com.ibm.etools.portal.server.tools.common.ui.mbs.preference;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.mbs.preference.messages"; //$NON-NLS-1$
	
	public static String _UI_MOBILE_GROUP;
	public static String _UI_MOBILE_THEME;
	public static String _UI__MOBILE_LIST;
	public static String _UI_MOBILE_BUTTON;
	public static String _UI_MOBILE_Message;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	private Messages() {}
}
