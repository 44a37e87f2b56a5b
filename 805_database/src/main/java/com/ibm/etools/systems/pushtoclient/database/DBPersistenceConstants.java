/*
 * Holds only string constants for saving database connection profiles as XML and reading them
 * back. The DBPersist_ values are profile property key names, most in the
 * org.eclipse.datatools.connectivity namespace. The Tag values are the XML element names, and the
 * last three are literal markup for the document head and root. Most element tags match one
 * property key by name (SAVEPWD for savePWD, URL for URL), so a newly persisted property normally
 * needs both a key and a tag. Changing any value changes the file format, so profiles saved
 * earlier would no longer map.
 */
package com.ibm.etools.systems.pushtoclient.database;

/************************************
 * Property keys and XML tags used to persist database connection profiles.
 ***********************************/
public class DBPersistenceConstants {

	/*
	 * Database Connection Profile property keys
	 */
	public static final String DBPersist_connectionProperties = "org.eclipse.datatools.connectivity.db.connectionProperties";    //$NON-NLS-1$
	/**
	 * Key for the flag that records whether the password is kept with the profile; it pairs with
	 * SAVEPWD.
	 */
	public static final String DBPersist_savePWD = "org.eclipse.datatools.connectivity.db.savePWD";                             //$NON-NLS-1$
	public static final String DBPersist_defaultSchema = "org.eclipse.datatools.connectivity.db.defaultSchema";                 //$NON-NLS-1$
	public static final String DBPersist_aliasName = "com.ibm.datatools.db2.ui.alias.aliasName";                                //$NON-NLS-1$
	public static final String DBPersist_defnType = "org.eclipse.datatools.connectivity.drivers.defnType";                      //$NON-NLS-1$
	/**
	 * Unlike most keys, this one is a bare short name with no namespace prefix, as are the server,
	 * technology and driver name keys below, so lookups depend on this exact spelling.
	 */
	public static final String DBPersist_jarList = "jarList";                                                                   //$NON-NLS-1$
	public static final String DBPersist_username = "org.eclipse.datatools.connectivity.db.username";                           //$NON-NLS-1$
	public static final String DBPersist_driverClass = "org.eclipse.datatools.connectivity.db.driverClass";                      //$NON-NLS-1$
	public static final String DBPersist_driverDefinitionID = "org.eclipse.datatools.connectivity.driverDefinitionID";           //$NON-NLS-1$
	public static final String DBPersist_databaseName = "org.eclipse.datatools.connectivity.db.databaseName";                   //$NON-NLS-1$
	public static final String DBPersist_URL = "org.eclipse.datatools.connectivity.db.URL";                                     //$NON-NLS-1$
	public static final String DBPersist_version = "org.eclipse.datatools.connectivity.db.version";                             //$NON-NLS-1$
	public static final String DBPersist_vendor = "org.eclipse.datatools.connectivity.db.vendor";                               //$NON-NLS-1$
	public static final String DBPersist_technologyName = "technology.name.jdbc";                                               //$NON-NLS-1$
	public static final String DBPersist_serverName = "server.name";                                                            //$NON-NLS-1$
	public static final String DBPersist_serverVersion = "server.version";                                                      //$NON-NLS-1$
	public static final String DBPersist_technologyVersion = "technology.version.jdbc";                                          //$NON-NLS-1$
	public static final String DBPersist_driverName = "driverName";                                                             //$NON-NLS-1$
	public static final String DBPersist_driverTypeID = "driverTypeID";                                                         //$NON-NLS-1$
	/**
	 * Key of the filter settings map on a profile. The schema filter is the entry under
	 * DBPersist_filterKeyInFilterPropertiesMap inside that map, and it is kept under the
	 * SCHEMAFILTER tag, which has no direct key of its own.
	 */
	public static final String DBPersist_filterPropertiesMap = "org.eclipse.datatools.connectivity.sqm.filterSettings";         //$NON-NLS-1$
	public static final String DBPersist_filterKeyInFilterPropertiesMap = "DatatoolsSchemaFilterPredicate";                     //$NON-NLS-1$
	public static final String DBPersist_db2_luw_connectionProfile = "org.eclipse.datatools.enablement.ibm.db2.luw.connectionProfile"; //$NON-NLS-1$
	
	/**
	 * These name the list element, the per-profile element and the three identity fields of each
	 * profile.
	 */
	public static final String profileListTag = "PROFILELIST";
	public static final String profileTag = "PROFILE";
	public static final String profileNameTag = "PROFILENAME"; 
	public static final String profileDescriptionTag = "PROFILEDESCRIPTION";
	public static final String profileProviderIDTag = "PROVIDERID";

	/**
	 * Per-property element names keep a short uppercase form even where the key is a long dotted
	 * name, so a tag and its key cannot be used in place of each other.
	 */
	public static final String connectionPropertiesTag = "CONNECTIONPROPERTIES";
	public static final String savePWDTag = "SAVEPWD";
	public static final String defaultSchemaTag = "DEFAULTSCHEMA";                 
	public static final String schemaFilterTag = "SCHEMAFILTER";
	public static final String aliasNameTag = "ALIASNAME";                              
	public static final String defnTypeTag = "DEFNTYPE";                              
	public static final String jarListTag = "JARLIST";                         
	public static final String usernameTag = "USERNAME";             
	public static final String driverClassTag = "DRIVERCLASS";                   
	public static final String driverDefinitionIDTag = "DRIVERDEFINITIONID";        
	public static final String databaseNameTag = "DATABASENAME";             
	public static final String URLTag = "URL";                           
	public static final String versionTag = "VERSION";                             
	public static final String vendorTag = "VENDOR";                         
	public static final String technologyNameTag = "TECHNAME";           
	public static final String serverNameTag = "SERVERNAME";                   
	public static final String serverVersionTag = "SERVERVERSION";              
	public static final String technologyVersionTag = "TECHVERSION";       
	public static final String driverNameTag = "DRIVERNAME";                                   
	public static final String driverTypeIDTag = "DRIVERTYPEID";                 
	
	/**
	 * The XML declaration has to open the document, and because it names UTF-8 the text must be
	 * encoded as UTF-8 for parsers to read it correctly.
	 */
	public static final String xmlEncodingTag = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
	/**
	 * The root element carries a format version attribute, and the end tag below has to close it
	 * after the last profile.
	 */
	public static final String xmlProfilesAndVersionTag = "<DBPROFILES VERSION=\"1.0\">";
	public static final String xmlProfilesAndVersionEndTag = "</DBPROFILES>";
	
}
