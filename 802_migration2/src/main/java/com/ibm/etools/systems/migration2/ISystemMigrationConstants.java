package com.ibm.etools.systems.migration2;

/**
 * Holds the delimiters, file names and perspective IDs shared by the migration code.
 * FILTER_POOL_REFERENCE_DELIMITER and DELIM_VENDOR_NAME both equal "___", so a name split on one
 * also splits on the other.
 */
public interface ISystemMigrationConstants {
	
	public static String copyright = "\ufffd Copyright IBM Corp 2008."; //$NON-NLS-1$

	//constant for delimiter token which connect filterpool name and factory id generating migrated RSE filterpool name.
	public final static String FILTER_POOL_REFERENCE_DELIMITER = "___";
	//constant for delimiter token which separate different vendor specific attributes string. 
	public static final String DELIM_VENDOR_ATTRS = ";;;";
	//constant for delimiter token which separate vendor specific attribute name and its value. 
	public static final String DELIM_VENDOR_ATTR_VALUE = "===";
	//constant for delimiter token which separate vendor name string and its corresponding vendor specific attributes string. 
	public static final String DELIM_VENDOR_NAME = "___";
	//constant for generating the prefix when constructing migrated RSE filterpool name.
	public static final String DELIM_FILTERPOOL_PREFIX = "FilterPool_";
	//file name of the migration marker file.
	public static final String MIGRATION_MARK_FILE = ".migration";
	//name given to the RSE connections folder when it is renamed during migration.
	public static final String RENAMED_CONNECTION_FOLDER = "RemoteSystemsConnections_backup";
	//path of the old RSE preference file, relative to the workspace's ".metadata\\.plugins" folder
	public static final String OLD_RSE_PREFERENCE_FILE = "\\org.eclipse.core.runtime\\.settings\\com.ibm.etools.systems.core.prefs";
	//keys for the different OpenRSE preferences mappings related to migration
	public static final String MAP_OPENRSE_CORE_PREFS = "MapToCorePrefs";
	/**
	 * The two keys select which new preference file the mapped old preferences go to.
	 */
	public static final String MAP_OPENRSE_UI_PREFS = "MapToUIPrefs";
	//file name of the new RSE UI preference file to be generated	
	public static final String NEW_RSE_UI_PREFS_FILE = "\\org.eclipse.core.runtime\\.settings\\org.eclipse.rse.ui.prefs";
	//file name of the new RSE core preference file to be generated	
	public static final String NEW_RSE_CORE_PREFS_FILE = "\\org.eclipse.core.runtime\\.settings\\org.eclipse.rse.core.prefs";
	//old RSE perspective ID
	public static final String OLD_RSE_PERSPECTIVE_ID = "com.ibm.etools.systems.core.ui.view.SystemPerspective";
	//new RSE perspective ID;
	public static final String NEW_RSE_PERSPECTIVE_ID = "org.eclipse.rse.ui.view.SystemPerspective";
}
