/*
 * Tells whether a factory id is one of the five old IBM i ids. IBMiConnectionMigrator calls it on
 * a subsystem file's parent folder name to choose IBMiSubSystemHandler.
 */
package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.iseries.migration.IIBMiMigrationConstants;

public class IBMiMigrationUtil implements IIBMiMigrationConstants
{
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	public static boolean isOldIBMiFactory(String factoryId) {
		// Comparison is exact and case-sensitive; a null id throws.
		if (factoryId.equals(OLD_FILE_400_SS_FACTORY_ID) || 
				factoryId.equals(OLD_FILE_IFS_SS_FACTORY_ID) || 
				factoryId.equals(OLD_CMD_400_SS_FACTORY_ID) || 
				factoryId.equals(OLD_CMD_IFS_SS_FACTORY_ID) || 
				factoryId.equals(OLD_JOB_SS_FACTORY_ID))
		{
			return true;
		}
		
		return false;
	}
}
