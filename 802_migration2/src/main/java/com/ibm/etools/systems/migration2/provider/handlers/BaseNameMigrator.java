package com.ibm.etools.systems.migration2.provider.handlers;

import com.ibm.etools.systems.migration2.extension.INameMigrator;

/**
 * Base name migrator, supposed to be extended by vendor specific name migrators.
 */
public class BaseNameMigrator implements INameMigrator {
	
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";

	/**
	 * Accepts every factory name.
	 */
	public boolean applyTo(String oldFactoryName){	return true; }

		//return RSE adapter factory ID based on OpenRSE factory ID
	public String migrateFactoryID(String oldFactoryID) {
		
		String newFactoryID = oldFactoryID; 
		
		// Unknown IDs are returned unchanged. Matching is exact and case-sensitive, for example
		// "ibm.cmdsLocal" becomes "local.shells".
		if (oldFactoryID.equals("ibm.files"))
			newFactoryID = "dstore.files";
		else if (oldFactoryID.equals("ibm.files.powerlinux"))
			newFactoryID = "dstore.files";
		else if (oldFactoryID.equals("ibm.filesWindows"))
			newFactoryID = "dstore.windows.files";
		else if (oldFactoryID.equals("ibm.cmds"))
			newFactoryID = "dstore.shells";
		else if (oldFactoryID.equals("ibm.cmdsLocal"))
			newFactoryID = "local.shells";
		else if (oldFactoryID.equals("ibm.filesLocal"))
			newFactoryID = "local.files";
		else newFactoryID = oldFactoryID;
		return newFactoryID;
		
	}
	//return migrated filterpool name
	public String migrateFileterPoolName(String filterPoolBaseName, String profileName, String factoryId, String owningConnectionName, boolean isDefaultFilterPool) {
		// A connection-owned pool wins over the default flag. For example, connection "h1" with
		// factory "dstore.files" gives "CN-h1-dstore.files", while a default pool of profile "p"
		// gives "p:dstore.files".
		String migratedFilterPoolName = null;
		
		//use connection name prefixed with keyword "CN-" to differentiate filterpool name and rse connection name 
		if (owningConnectionName != null && owningConnectionName.length()> 0)
			migratedFilterPoolName = "CN" + '-' + owningConnectionName + '-'  + factoryId;
		//user profile name + filterpool factoryid to differentiate normal filterpool name (i.e its base name)
		else if (isDefaultFilterPool)
			migratedFilterPoolName = profileName + ':' + factoryId;
		else migratedFilterPoolName = filterPoolBaseName;
		return migratedFilterPoolName;
		
	}

}
