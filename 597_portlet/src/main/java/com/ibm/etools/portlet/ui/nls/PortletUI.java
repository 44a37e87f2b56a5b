/*
 * Loads localized UI strings from the named bundle into its public static fields when the class
 * first loads.
 */
package com.ibm.etools.portlet.ui.nls;

import org.eclipse.osgi.util.NLS;

public final class PortletUI extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.ui.nls.portlet_ui";//$NON-NLS-1$

	public static String PortletXmlLabel;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, PortletUI.class);
	}

	private PortletUI() {
	}

}
