/*
 * Shared constants: the info file name, the plugin ID, default admin and debugger IDs and
 * passwords, default portal base URI and home pages, a base-portlets flag, and key names for
 * runtime, base URI, default page and markups.
 */
package com.ibm.etools.portal.server.tools.common;

public interface WPSDebugConstants {
	public static final String WPS_INFO_FILE_NAME = "wps-info.xml";//$NON-NLS-1$
	/**
	 * WPSDebugPlugin.PLUGIN_ID takes this value, and it tags every status written by
	 * WPSDebugPlugin.log.
	 */
	public static final String WPSDEBUG_PLUGIN_ID = "com.ibm.etools.portal.server.tools.common"; //$NON-NLS-1$

	public static final String DEFAULT_ADMIN_ID = "wpsadmin"; //$NON-NLS-1$
	public static final String DEFAULT_ADMIN_PASSWORD = "wpsadmin"; //$NON-NLS-1$
	public static final String DEFAULT_DEBUGGER_ID = "wpsdebug"; //$NON-NLS-1$
	public static final String DEFAULT_DEBUGGER_PASSWORD = "wpsdebug"; //$NON-NLS-1$

	public static final String DEFAULT_PORTAL_BASE_URI = "/wps";
	public static final String DEFAULT_PORTAL_HOME_PAGE = "/portal";
	public static final String DEFAULT_PORTAL_PERSONALIZED_HOME_PAGE = "/myportal";
	public static final String DEFAULT_PORTAL_INSTALL_LOCATION = "";//$NON-NLS-1$
	public static final boolean DEFAULT_ENABLE_BASE_PORTLETS = false;
	
	public static final String WPS_RUNTIME = "wpsRuntime";//$NON-NLS-1$
	public static final String BASE_URI = "baseURI";
	public static final String DEFAULT_PAGE = "defaultPage";
	public static final String WPS_MARKUPS = "wpsMarkups";	
	
	public static final String WPS_APP_NAME = "wps"; //$NON-NLS-1$
}
