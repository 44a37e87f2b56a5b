/*
 * Loads localized strings: the static block has NLS fill public static String fields such as
 * NL_Error_Signature_Parse from the bundle named by BUNDLE_NAME.
 */
package com.ibm.etools.multicore.tuning.java.nl;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	public static final String copyright = "(c) Copyright IBM Corporation 2011."; //$NON-NLS-1$
	private static final String BUNDLE_NAME = "com.ibm.etools.multicore.tuning.java.nl.Messages"; //$NON-NLS-1$

	public static String NL_Error_Signature_Parse;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
