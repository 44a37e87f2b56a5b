/*
 * Holds localized strings as static fields. The static initializer fills each public String field
 * from the BUNDLE_NAME properties file, matching keys to field names when the class loads.
 */
package com.ibm.etools.iseries.migration;

import org.eclipse.osgi.util.NLS;

public class IBMiMigrationResources extends NLS {

	public static final String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
    private static String BUNDLE_NAME = "com.ibm.etools.iseries.migration.IBMiMigrationResources";//$NON-NLS-1$

	public static String RESID_MIGRATION;

	
	// MISC
	public static String RESID_MIGRATION_IBM_METADATA;
	public static String RESID_MIGRATION_INFO;

    // Initialize messages from properties file
    static {
        NLS.initializeMessages(BUNDLE_NAME, IBMiMigrationResources.class);
    }
}
