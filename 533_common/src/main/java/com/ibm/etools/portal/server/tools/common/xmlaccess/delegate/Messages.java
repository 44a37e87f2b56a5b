/*
 * Holds localized strings: when the class loads, NLS fills each public static String field from
 * the named bundle by matching the field name to a key.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.delegate;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.messages"; //$NON-NLS-1$
	private Messages() {
	}
	public static String XMLAccessDelegate_1;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
