/*
 * Holds the application and library messages as public static strings, which NLS fills from the
 * properties bundle named by BUNDLE_NAME when the class first loads.
 */
package com.ibm.etools.mft.applib;

import org.eclipse.osgi.util.NLS;

/** The messages of applications and libraries (AppLibPluginMessages.properties). */
public class AppLibPluginMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.applib.AppLibPluginMessages"; //$NON-NLS-1$

	public static String APP_LIB_MULTI_NATURE;
	public static String APP_REF_FLOW_PROJECT_ERROR;
	public static String LIB_REF_FLOW_PROJECT_ERROR;
	public static String APP_REF_MB_PROJECT_ERROR;
	public static String LIB_REF_MB_PROJECT_ERROR;
	public static String REF_MSET_SAME_NAME_APP_ERROR;
	public static String REF_MSET_SAME_NAME_LIB_ERROR;
	public static String REF_APP_PROJECT_ERROR;
	public static String MULTIPLE_APPLIB_PROJECT_ERROR;
	public static String APP_REF_PROJECT_DIRECTORY_ERROR;
	public static String LIB_REF_PROJECT_DIRECTORY_ERROR;
	public static String INT_SERVICE_REF_PROJECT_DIRECTORY_ERROR;

	static {
		// This runs in the static initializer, so every field is set before any caller can read
		// one; NLS matches each field to the key of the same name.
		NLS.initializeMessages(BUNDLE_NAME, AppLibPluginMessages.class);
	}

	private AppLibPluginMessages() {
	}
}
