/*
 * On class load, NLS fills each public static String field from the BUNDLE_NAME properties bundle,
 * matching keys to field names.
 */
package com.ibm.etools.slickui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.slickui.internal.nls.Messages"; //$NON-NLS-1$
	public static String SlickControlProvider_ControlFailedToBeCreated;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
