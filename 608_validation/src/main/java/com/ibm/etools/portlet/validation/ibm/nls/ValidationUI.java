/*
 * Loads the user interface strings for portlet validation, filling each public static String field
 * from the matching key in BUNDLE_NAME.
 */
package com.ibm.etools.portlet.validation.ibm.nls;

import org.eclipse.osgi.util.NLS;

public final class ValidationUI extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.validation.ibm.nls.validation_ui"; //$NON-NLS-1$

	public static String _UI_Encode_Portlet_Urls;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ValidationUI.class);
	}

	private ValidationUI() {
	}

}
