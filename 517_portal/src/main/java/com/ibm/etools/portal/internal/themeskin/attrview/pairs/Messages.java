/*
 * Loads this package's localized strings from the messages bundle. When the class is initialized,
 * NLS fills each public static String field by its name.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.attrview.pairs.messages";//$NON-NLS-1$

	private Messages() {
	}

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Label that WPSOpenFilePair gives to its open-file part.
	 */
	public static String _UI_WPSOpenFilePair_0;
}
