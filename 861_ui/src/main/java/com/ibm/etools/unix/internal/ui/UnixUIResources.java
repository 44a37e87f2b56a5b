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

	// server launcher form (SSH launch type)
	public static String RESID_PROP_SERVERLAUNCHER_RADIO_SSH;
	public static String RESID_PROP_SERVERLAUNCHER_RADIO_SSH_TOOLTIP;
	public static String RESID_SSH_TIMEOUT_VALUE_LABEL;
	public static String RESID_SSH_TIMEOUT_VALUE_TOOLTIP;
	public static String RESID_PROP_SERVERLAUNCHER_ESTABLISH_TUNNEL;

	static {
		NLS.initializeMessages(BUNDLE_NAME, UnixUIResources.class);
	}
}
