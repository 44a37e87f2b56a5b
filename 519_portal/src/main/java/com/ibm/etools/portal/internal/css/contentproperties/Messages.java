/*
 * Loads the package's localized strings into the static fields through NLS when the class
 * initializes.
 */
package com.ibm.etools.portal.internal.css.contentproperties;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.css.contentproperties.messages"; //$NON-NLS-1$
	/**
	 * The job name and status message shared by both jobs.
	 */
	public static String _UI_JSPCSSContentPropertyManager_0;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
