/*
 * Shared constants for the plugin id, preferred portal version and default export directory.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy;

/**
 * Constants
 * 
 */
public interface DeployPortalConstants
{
	String PLUGIN_ID = "com.ibm.etools.portal.serverattach.v5";

	String WPS_PREF_VERSION_50 = "5.0.2.2";
	
	String DEFAULT_EXPORT_DIR = "Export";
}
