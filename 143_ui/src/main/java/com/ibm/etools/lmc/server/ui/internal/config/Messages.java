package com.ibm.etools.lmc.server.ui.internal.config;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to get NLSd messages.
 */
public class Messages extends NLS {

	/**
	 * Base name of the properties file that fills the public static String fields by name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.lmc.server.ui.internal.config.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		
	}

	/**
	 * Filled in by NLS from the key of the same name; the field name must match that key.
	 */
	public static String LMCServerFirstPageWizard_0;
}
