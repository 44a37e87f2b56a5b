/*
 * Exposes localized strings as public static fields, which Eclipse NLS fills once at class load
 * from the properties bundle.
 */
package com.ibm.etools.jzos;

import org.eclipse.osgi.util.NLS;

public class jZOSResources extends NLS {
	/**
	 * Base name of the properties file; each field below gets the value of the key with its exact
	 * name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jzos.jZOSResources"; //$NON-NLS-1$
	public static String IBM_JZOS_TOOLKIT_LIBRARY_WIZARD_PAGE;
	public static String JZOS_TOOLKIT_API_LEVEL;
	public static String JZOS_TOOLKIT_API_LEVEL_MESSAGE;
	public static String VERSION;
	public static String JZOS_TOOLKIT_API_LEVEL_1;
	public static String JZOS_TOOLKIT_API_LEVEL_MESSAGE_1;
	public static String JZOS_TOOLKIT_API_LEVEL_2;
	public static String JZOS_TOOLKIT_API_LEVEL_MESSAGE_2;
	public static String IBM_JZOS_TOOLKIT_LIBRARY_VERSION;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, jZOSResources.class);
	}
}
