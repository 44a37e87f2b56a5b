package com.ibm.etools.systems.migration2.extension;

/**
 * This interface allows vendors who create new RSE model objects to convert their local service name to RSE service name. <p>
 * 
 * It is implemented by different vendor specific name migrator classes. 
 */
public interface INameMigrator {
	
	/**
	 * Contract for name migrators. applyTo decides whether this migrator renames IDs for the given
	 * factory.
	 */
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";
	
	//return true when this migrator handles the given factory name;
	//otherwise return false.
	public boolean applyTo(String oldFactoryName);
	
	//return the corresponding RSE adapter factory ID for the specific OpenRSE factory ID. 
	public String migrateFactoryID(String oldFactoryID);

	//return the migrated filterpool name for the given filterpool context. 
	public String migrateFileterPoolName(String filterPoolBaseName, String profileName, String factoryId, String owningConnectionName, boolean isDefaultFilterPool);

}
