/*
 * Maps each of the five old IBM i subsystem factory ids to its new subsystem id. applyTo accepts
 * the same five, so migrateFactoryID's null branch is reached only for ids that applyTo rejects.
 */
package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.iseries.migration.IIBMiMigrationConstants;
import com.ibm.etools.systems.migration2.provider.handlers.BaseNameMigrator;

public class IBMiNameMigrator extends BaseNameMigrator implements IIBMiMigrationConstants {
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	public boolean applyTo(String oldFactoryId) {
		if (oldFactoryId.equals(OLD_FILE_400_SS_FACTORY_ID) || 
				oldFactoryId.equals(OLD_CMD_400_SS_FACTORY_ID) || 
				oldFactoryId.equals(OLD_FILE_IFS_SS_FACTORY_ID)  ||
				oldFactoryId.equals(OLD_CMD_IFS_SS_FACTORY_ID) ||
				oldFactoryId.equals(OLD_JOB_SS_FACTORY_ID))
			return true;
	
		return false;
	}

	/**
	 * Migrate old subsystem factory Id to new subsystem factory Id
	 */
	public String migrateFactoryID(String oldFactoryId)
	{
		// For example, "ibm.files400" maps to the QSYS objects id, and "ibm.cmdsIFS" maps to the
		// IFS Qshells id.
		if (oldFactoryId.equals(OLD_FILE_400_SS_FACTORY_ID))
		{
			return IBMi_QSYS_OBJ_SS_ID;
		}
		else if (oldFactoryId.equals(OLD_CMD_400_SS_FACTORY_ID))
		{
			return IBMi_QSYS_CMD_SS_ID;
		}
		else if (oldFactoryId.equals(OLD_FILE_IFS_SS_FACTORY_ID))
		{
			return IBMi_IFS_OBJ_SS_ID;
		}
		else if (oldFactoryId.equals(OLD_CMD_IFS_SS_FACTORY_ID))
		{
			return IBMi_IFS_CMD_SS_ID;
		}
		else if (oldFactoryId.equals(OLD_JOB_SS_FACTORY_ID))
		{
			return IBMi_JOB_SS_ID;
		}
		else
		{
			// Any other id, including one that differs only in case, yields null.
			return null;
		}
	}
}
