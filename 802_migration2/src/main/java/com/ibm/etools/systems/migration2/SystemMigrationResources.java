/*
 * Holds the plug-in's translatable message strings; the static block fills the public String
 * fields from the SystemMigrationResources properties bundle when the class loads.
 */
package com.ibm.etools.systems.migration2;

import org.eclipse.osgi.util.NLS;

public class SystemMigrationResources extends NLS {
	
	public static final String copyright = "\ufffd Copyright IBM Corp 2008.";

	private static String BUNDLE_NAME = "com.ibm.etools.systems.migration2.SystemMigrationResources";//$NON-NLS-1$


	/**
	 * Runs once at class load, so the fields are filled before any caller reads them.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, SystemMigrationResources.class);		
	}


	// -------------------------    
	// Migration Plugin Messages
	// -------------------------
	
	public static String RESID_MIGRATION;
	
	public static String RESID_MIGRATION_INFO;
	
}
