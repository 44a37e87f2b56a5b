package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

/**
 * Interface for holding the settings and constants used for the preview
 * process such as default setting values used during the various
 * preferences operations.
 */
public interface PortletPreviewConstants {
	
	// Preferences
	static String DEFAULT_HOST_ADDRESS		= "http://yourserver.domain.com";	//$NON-NLS-1$
	static String DEFAULT_PORTAL_BASE_URI   = "/wps";	//$NON-NLS-1$
	static String DEFAULT_PORTAL_HOME_PAGE	= "/portal"; //$NON-NLS-1$
	
	// Preferences versions
	static int    WPS_PREF_VERSION_42   = 0x01;
	/**
	 * Preference version codes rise with the portal release, from 0x01 for 4.2 to 0x03 for 5.1.
	 */
	static int    WPS_PREF_VERSION_50   = 0x02;
	static int    WPS_PREF_VERSION_51   = 0x03;
	
	// Preferences defaults
	static Integer DEFAULT_PORT_NUM			= new Integer( 9081 );
	static String  DEFAULT_ADMIN_ID		    = "wpsadmin"; //$NON-NLS-1$
	static String  DEFAULT_ADMIN_PASSWORD	= "wpsadmin"; //$NON-NLS-1$
	/**
	 * An empty string here means that no preview login user has been configured.
	 */
	static String  DEFAULT_LOGIN_ID			= ""; //$NON-NLS-1$
	static String  DEFAULT_LOGIN_PASSWORD	= ""; //$NON-NLS-1$	
	static String  DEFAULT_PLACE_NAME		= ""; //$NON-NLS-1$
	static String  DEFAULT_ORDINAL_STRING	= ""; //$NON-NLS-1$
	/**
	 * This int default is separate from DEFAULT_ORDINAL_STRING, whose default is empty.
	 */
	static int	   DEFAULT_ORDINAL		    = 20;
	
	// Export directory values
	static String DEFAULT_EXPORT_DIR = "./Export"; //$NON-NLS-1$	
	static String REFERENCE_EXPORT_DIR = "Export"; //$NON-NLS-1$	
	
	static boolean DEFAULT_ENABLE_BASE_PORTLETS = false;
	
	/**
	 * These byte codes tell a preview start apart from a reset.
	 */
	static byte START_PREVIEW = 0x00;
	static byte START_RESET = 0x01;
	
	static String WPS_LOGIN = "wpsLogin";
	static String WPS_CMD   = "cmd";
	static String WPS_FORCE = "force";	
  
}
