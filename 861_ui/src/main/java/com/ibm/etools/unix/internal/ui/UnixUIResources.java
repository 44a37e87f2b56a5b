package com.ibm.etools.unix.internal.ui;

import org.eclipse.osgi.util.NLS;

/** Texts of the Unix remote systems UI. */
public class UnixUIResources extends NLS {
	private static String BUNDLE_NAME = "com.ibm.etools.unix.internal.ui.UnixUIResources"; //$NON-NLS-1$

	// remote context form
	public static String Remote_location;
	public static String Browse;

	// new remote context wizard
	public static String New_Remote_Context;
	public static String Specify_a_remote_location;
	public static String Environment;
	public static String Specify_environment_variables;


	static {
		NLS.initializeMessages(BUNDLE_NAME, UnixUIResources.class);
	}
}
