package com.ibm.etools.systems.migration2.provider;

/**
 * This interface allows access to the RSE connection migrator instance from the migrator implementation.
 */

public interface IRSEWorkspaceMigrator {
	
	/**
	 * Shared migration context. Migration data is a key to object store used to pass state between
	 * migrators.
	 */
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";
	
	//get RSE counterpart factory ID based on OpenRSE factoryid.
	public String migrateFactoryId(String oldFactoryId);
	//get the migrated filterpool name based on the specified context information
	public String retrieveMigratedFilterPoolName(String profileName, String oldFactoryId, String connectionName);
	//save migration related data under specified key.
	public void addMigrationData(String key, Object migrationData);
	//retrieve migration related data saved under specified key.
	public Object getMigrationData(String key);
	//remove migration related data saved under specified key.
	public void removeMigrationData(String key);
}
