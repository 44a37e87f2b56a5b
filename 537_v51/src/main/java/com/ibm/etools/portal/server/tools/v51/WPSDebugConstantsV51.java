/*
 * Holds the string constants shared across this plug-in. They include the plug-in id, property
 * keys, file names, library names and module URIs. Most values are literals. A few are taken from
 * Messages, so reading them loads that class and its bundle first.
 */
package com.ibm.etools.portal.server.tools.v51;

public interface WPSDebugConstantsV51 {

	/**
	 * Equals the package name; WPSDebugPluginV51.PLUGIN_ID copies it, and Logger builds its debug
	 * option prefix from it.
	 */
	public static final String WPSDEBUG_PLUGIN_ID = "com.ibm.etools.portal.server.tools.v51"; //$NON-NLS-1$
	
	/*
	 * Constants section, contains all global constants used in the project
	 */

	public static final String
		WPS_APP_NAME                          = "wps",
		WPS_EAR_NAME						  = "wpsEarName", //$NON-NLS-1$
		
		WPS_WEB_APP_PREFIX                    = "wpsWebAppPrefix",
		REMOVED_EAR_NAME                      = "removedEarName",
		
		WPS_CORE_EAR_NAME                     = "wpsCoreEarName", //$NON-NLS-1$

		WPS_RUNTIME                           = "wpsRuntime", //$NON-NLS-1$
		BASE_URI                              = "baseURI", //$NON-NLS-1$
		DEFAULT_PAGE                          = "defaultPage", //$NON-NLS-1$
		LOGIN_URL                             = "loginURL", //$NON-NLS-1$
		
		CONFIG_SERVICE_PROPERTIES             = "ConfigService.properties", //$NON-NLS-1$
		CONFIG_SERVICE_PROPERTIES_HOST_NAME   = "host.name", //$NON-NLS-1$
		
		SETUP_PORTAL_XML                      = "SetupPortal.xml"; //$NON-NLS-1$

		/**
		 * Key names under which internal debug page options, with their title and ordinal, are
		 * stored.
		 */
		public static final String 
				INTERNAL_DEBUG_PAGE_OPTIONS = "internalDebugPageOptions",//$NON-NLS-1$
				INTERNAL_DEBUG_PAGE_TITLE = "title",//$NON-NLS-1$
				INTERNAL_DEBUG_PAGE_ORDINAL = "ordinal";//$NON-NLS-1$

		/**
		 * PORTAL_SERVER_NAME and the two *_DESCRIPTION fields read Messages fields, so they are
		 * fixed at runtime, not at compile time. WPS_EAR_BINARY_URL resolves to "${WS_EAR_wps}"
		 * because WPS_APP_NAME is "wps".
		 */
		public static final String 
			PORTAL_SERVER_NAME = Messages.WPSDebugConstantsV51_0,
			TEST_ENVIRONMENT_LIBRARY_NAME           = "TestEnvironmentLib", //$NON-NLS-1$
			TEST_ENVIRONMENT_LIBRARY_DESCRIPTION    = Messages.WPSDebugConstantsV51_1, 
			REFERED_LIBRARY_NAME                    = "ReferedLib", //$NON-NLS-1$
			REFERED_LIBRARY_DESCRIPTION             = Messages.WPSDebugConstantsV51_2,
			DEPLOYED_OBJECT                         = "deployedObject", //$NON-NLS-1$
			BINARIES_URL                            = "binariesURL", //$NON-NLS-1$
			USE_METADATA_FROM_BINARIES              = "useMetadataFromBinaries", //$NON-NLS-1$
			WPS_EAR_BINARY_URL                      = "${WS_EAR_" + WPS_APP_NAME + "}",  //$NON-NLS-1$ //$NON-NLS-2$
			MODULES                                 = "modules", //$NON-NLS-1$
			URI                                     = "uri", //$NON-NLS-1$
			WPS_WAR 								= "wps.war", //$NON-NLS-1$
			WPS_FACADE_WAR							= "wps_facade.war"; //$NON-NLS-1$
		
}
