package com.ibm.etools.systems.contexts;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the remote context wizards, filled by NLS from ContextsResources.properties beside
 * this class (a field and its key are renamed together).
 */
public class ContextsResources extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.systems.contexts.ContextsResources"; //$NON-NLS-1$

	public static String Specify_a_Remote_Context;
	public static String RemoteContext;
	public static String Context_name;
	public static String Context_name_is_required;
	public static String Context_name_exists;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ContextsResources.class);
	}

	private ContextsResources() {
	}
}
