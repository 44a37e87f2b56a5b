/*
 * Exposes localized strings: the static initializer has NLS fill each public static String field
 * from the bundle key matching its name.
 */
package com.ibm.etools.webtools.doh.core.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.doh.core.internal.nls.messages"; //$NON-NLS-1$
	public static String ProjectMetaDataValidator_missingDohRunner;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
