/*
 * Loads localized text for batch generation by binding the static String fields below to entries
 * of the named resource bundle.
 */
package com.ibm.etools.wcg.gen.j2ee;

import org.eclipse.osgi.util.NLS;

/**
 * Localized messages for the batch J2EE generation.
 */
public class Messages extends NLS {

	private final static String BUNDLE_NAME = "com.ibm.etools.wcg.gen.j2ee.messages";

	static {
		// Runs once at class load, filling each field from the bundle entry whose key matches its
		// name.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	public static String WCGBATCHGEN;
	public static String WCGBatchJobJ2EEGen_0;

	protected static String Exception_Occurred;

	private Messages() {
	}

}
