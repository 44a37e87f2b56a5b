/*
 * Loads localized error texts: at class load, NLS fills each public static String field from the
 * same-named key in the ErrorMessages properties bundle.
 */
package com.ibm.etools.references.web.javaee.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

public class ErrorMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.javaee.ui.internal.nls.ErrorMessages";//$NON-NLS-1$
	public static String error_showing_match;
	public static String problems_performing_quickfix;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ErrorMessages.class);
	}

	/**
	 * Instances are never needed because callers read only the static fields.
	 */
	private ErrorMessages() {
	}
}
