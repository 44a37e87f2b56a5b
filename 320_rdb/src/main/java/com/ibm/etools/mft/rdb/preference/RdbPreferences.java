/*
 * Holds the key of the no-migration-prompt flag and reads that flag from the plugin's preference
 * store, the same store RdbPreferencePage writes.
 */
package com.ibm.etools.mft.rdb.preference;

import com.ibm.etools.mft.rdb.plugin.RdbPlugin;

public class RdbPreferences {
	
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2005, 2011 - All Rights Reserved.Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	public static final String PREF_STORE_NO_MIGRATION_PROMPT	= "PREF_STORE_NO_MIGRATION_PROMPT"; 
	
	
	static final boolean preferenceDefaultNoMigrationPrompt  = false;	
	static final String preferenceDefaultTextHideMigrationPrompt = "always";



	public static boolean isNoMigrationPrompt()
	{
		
		// With no value and no default stored for the key, getBoolean returns false, so the prompt
		// is shown until the box is saved as checked.
		return RdbPlugin.getInstance().getPreferenceStore().getBoolean(PREF_STORE_NO_MIGRATION_PROMPT);
	}
}
