/*
 * Holds localized message strings as static fields, which Eclipse NLS fills from the Messages
 * properties bundle when the class first loads.
 */
package com.ibm.etools.portlet.dojo.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.dojo.nls.Messages"; //$NON-NLS-1$
	public static String DojoFacetUninstallDelegate_js_include_get;
	public static String DojoFacetUninstallDelegate_js_include_set;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
