package com.ibm.etools.unix.internal.ui;

import org.eclipse.osgi.util.NLS;

/** Texts of the Unix remote systems UI. */
public class UnixUIResources extends NLS {
	private static String BUNDLE_NAME = "com.ibm.etools.unix.internal.ui.UnixUIResources"; //$NON-NLS-1$

	// remote context form
	public static String Remote_location;
	public static String Browse;


	static {
		NLS.initializeMessages(BUNDLE_NAME, UnixUIResources.class);
	}
}
