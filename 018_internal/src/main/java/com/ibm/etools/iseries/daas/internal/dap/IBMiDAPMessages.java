/*
 * Fills the DBGM0001 static field with localized text from the messages bundle when the class is
 * first initialized.
 */
package com.ibm.etools.iseries.daas.internal.dap;

import org.eclipse.osgi.util.NLS;

public class IBMiDAPMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.iseries.daas.internal.dap.messages"; //$NON-NLS-1$

	public static String DBGM0001;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, IBMiDAPMessages.class);
	}
}
