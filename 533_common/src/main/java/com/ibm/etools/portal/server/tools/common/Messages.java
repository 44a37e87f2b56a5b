/*
 * Holds this package's texts, filled from its messages bundle when the class is first loaded.
 */
package com.ibm.etools.portal.server.tools.common;

import org.eclipse.osgi.util.NLS;

/** Texts of this package (bundle com.ibm.etools.portal.server.tools.common.messages). */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.messages"; //$NON-NLS-1$

	/**
	 * Set by initializeMessages from the bundle key of the same name.
	 */
	public static String WPSDebugUtil_0;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
