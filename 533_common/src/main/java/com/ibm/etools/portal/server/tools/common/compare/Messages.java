/*
 * Loads localized strings for this package: the static initializer has NLS fill each public static
 * String field from the BUNDLE_NAME bundle by matching keys to field names, and the private
 * constructor prevents instances.
 */
package com.ibm.etools.portal.server.tools.common.compare;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.compare.messages";//$NON-NLS-1$

	public static String _UI_PortalEmfCompare_0;

	public static String _UI_PortalEmfCompare_1;

	public static String _UI_PortalEmfCompare_2;

	public static String _UI_PortalEmfCompare_3;

	public static String _UI_PortalEmfCompare_4;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
