/*
 * Exposes localized strings as static fields that NLS fills from the properties bundle when the
 * class loads, matching each field to the bundle key of the same name.
 */
package com.ibm.etools.portal.runtime.core.internal;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.runtime.core.internal.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}

	/**
	 * Renaming a field breaks its lookup unless the matching bundle key is renamed too.
	 */
	public static String WPSRuntime_2;
	public static String WPSRuntime_5;
	public static String WPSRuntime_6;
	public static String WPSRuntime_7;
	public static String WPSRuntime_8;

}
