package com.ibm.etools.systems.pushtoclient.database;

import java.util.Properties;
import java.util.Vector;

import org.eclipse.datatools.connectivity.ConnectionProfileException;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;

/**
 * This class contains logic to deserialize the DB2 connections (saved into an XML file)
 * and reloads them on the client
 */
public class ConnectionRestore {
	/**
	 * This method reads the profile list from a vector (of DBProfile objects)
	 * and, for each profile that is not already defined on the local client,
	 * deletes any pre-existing profile of the same name and then recreates it.
	 * 
	 */
	public static void restoreConnections(Vector<DBProfile> profileList) {
		// The profile list is read once, before any deletes or creates, so profiles restored
		// earlier in this loop are not seen by profileExists; two entries with the same name in
		// the input are both restored, the second deleting the first.
		IConnectionProfile[] profiles = ProfileManager.getInstance().getProfiles();
        for (int i = 0; i < profileList.size(); i++)
        {
        	DBProfile zideProfile = (DBProfile)profileList.elementAt(i);
        	// A profile whose name already exists locally is left untouched, so
        	// deletePreExistingProfile only ever runs for names absent from this snapshot; it
        	// still rescans the live list in case one appeared since.
        	if (!profileExists(zideProfile, profiles)) {
        		deletePreExistingProfile(zideProfile);
    			restoreConnection(zideProfile);
        	}
        }		
	}
	
	/**
	 * This method checks whether a profile with the same name
	 * is contained in the given list of connection profiles.
	 *
	 */
	private static boolean profileExists(DBProfile ziprofile, IConnectionProfile[] profileList)
	{
		// Names are compared with equals, so matching is case sensitive; a null DBProfile name
		// never matches because equals(null) is false.
		String profileName = ziprofile.getProfileName();

		boolean profileExists = false;
		
		for (int i = 0; i < profileList.length; i++)
		{
			IConnectionProfile profileZ = profileList[i];
			if (profileZ.getName().equals(profileName))
			{
				profileExists = true;
				break;
			}
		}
		
		return profileExists;
	}	
	
	/**
	 * This method pushes the connection to the client. This assumes that
	 * any preexisting connection of the same name has already been deleted
	 * 
	 * @param profile - the DBProfile object to be used as the basis for
	 * the new connection profile
	 */
	public static void restoreConnection(DBProfile profile) {	
		
		// define string for connection parameters
		String strProfileName = "";
		String strProfileDesc = "";
		String strProviderID = "";
		String strConnectionProperties = "";
		String strSavePWD = "false";
		String strDefaultSchema = "";
		String strSchemaFilters = "";
		String strAliasName = "";
		
		String strDefinitionType = "";
		String strJarList = "";
		String strUserName = "";
		
		String strDriverClass = "";
		String strDatabaseName = "";
		String strDriverDefintionID = "";
		String strVersion = "";
		String strVendor = "";
		String strServerVersion = "";
		String strTechName = "";
		String strServerName = "";
		String strTechVersion = "";
		String strDriverName = "";
		String strDriverTypeID = "";
		String strUrl = "";
		
		// Every attribute falls back to an empty string when null, except savePWD, which falls
		// back to "false".
		if (profile.getProfileName() != null) strProfileName = profile.getProfileName();
		if (profile.getProfileDescription() != null) strProfileDesc = profile.getProfileDescription();
		if (profile.getProviderID() != null) strProviderID = profile.getProviderID();
		if (profile.getConnectionProperties() != null) strConnectionProperties = profile.getConnectionProperties();
		if (profile.getSavePWD() != null) strSavePWD = profile.getSavePWD();
		if (profile.getDefaultSchema() != null) strDefaultSchema = profile.getDefaultSchema();
		if (profile.getSchemaFilters() != null) strSchemaFilters = profile.getSchemaFilters();
		if (profile.getAliasName() != null) strAliasName = profile.getAliasName();
		if (profile.getDefinitionType() != null) strDefinitionType = profile.getDefinitionType();
		if (profile.getJarList() != null) strJarList = profile.getJarList();
		if (profile.getUserName() != null) strUserName = profile.getUserName();
		if (profile.getDriverClass() != null) strDriverClass = profile.getDriverClass();
		if (profile.getDatabaseName() != null) strDatabaseName = profile.getDatabaseName();
		if (profile.getDriverDefinitionID() != null) strDriverDefintionID = profile.getDriverDefinitionID();
		if (profile.getVersion() != null) strVersion = profile.getVersion();
		if (profile.getVendor() != null) strVendor = profile.getVendor();
		if (profile.getServerVersion() != null) strServerVersion = profile.getServerVersion();		
		if (profile.getTechName() != null) strTechName = profile.getTechName();		
		if (profile.getServerName() != null) strServerName = profile.getServerName();		
		if (profile.getTechVersion() != null) strTechVersion = profile.getTechVersion();		
		if (profile.getDriverName() != null) strDriverName = profile.getDriverName();		
		if (profile.getDriverType() != null) strDriverTypeID = profile.getDriverType();		
		if (profile.getUrl() != null) strUrl = profile.getUrl();

		// Drop all the attributes into the properties of the new profile
		Properties props = new Properties();
		props.setProperty("org.eclipse.datatools.connectivity.db.connectionProperties", strConnectionProperties);   
		props.setProperty("org.eclipse.datatools.connectivity.db.savePWD", strSavePWD);
		props.setProperty("org.eclipse.datatools.connectivity.db.defaultSchema", strDefaultSchema);		
		// The alias property is written only when non-blank, so blank aliases leave the key absent
		// rather than empty; strAliasName is never null here because of the default above.
		if (strAliasName != null && !strAliasName.trim().equalsIgnoreCase(""))
			props.setProperty("com.ibm.datatools.db2.ui.alias.aliasName", strAliasName);
		props.setProperty("org.eclipse.datatools.connectivity.drivers.defnType", strDefinitionType);		
		props.setProperty("jarList", strJarList);		
		props.setProperty("org.eclipse.datatools.connectivity.db.username", strUserName);		
		props.setProperty("org.eclipse.datatools.connectivity.db.driverClass", strDriverClass);		
		props.setProperty("org.eclipse.datatools.connectivity.driverDefinitionID", strDriverDefintionID);		
		props.setProperty("org.eclipse.datatools.connectivity.db.databaseName", strDatabaseName);		
		props.setProperty("org.eclipse.datatools.connectivity.db.URL", strUrl);							
		props.setProperty("org.eclipse.datatools.connectivity.db.version", strVersion);			
		props.setProperty("org.eclipse.datatools.connectivity.db.vendor", strVendor);
		props.setProperty("technology.name.jdbc", strTechName);	
		props.setProperty("server.name", strServerName);
		props.setProperty("technology.version.jdbc", strTechVersion);	
		props.setProperty("driverName", strDriverName);	
		props.setProperty("driverTypeID", strDriverTypeID);	
		// Schema filters are stored in a separate property set on the created profile, not in the
		// base properties passed to createProfile.
		Properties profMapProperties = new Properties();
		if (profile.getSchemaFilters() != null) {
			strSchemaFilters = profile.getSchemaFilters();
			profMapProperties.put("DatatoolsSchemaFilterPredicate", strSchemaFilters);
		}
        // now make the profile
        ProfileManager profileMgr = ProfileManager.getInstance();
        try
        {
            // Failures to create are printed and swallowed, so the caller cannot tell which
            // profiles were restored.
            IConnectionProfile newprofile = 
                profileMgr.createProfile(
                		strProfileName, strProfileDesc, strProviderID, props);
            // The filter set is attached only when the source carried filters; an empty filter
            // string still counts as present.
            if (profile.getSchemaFilters() != null) {
            	newprofile.setProperties("org.eclipse.datatools.connectivity.sqm.filterSettings", profMapProperties);
            }
        }
        catch (ConnectionProfileException e)
        {
            e.printStackTrace();
        }          		
	}
	
	/** 
	 * This method checks if the profile already exists.   If the profile exists
	 * then it is deleted.
	 */	
	public static void deletePreExistingProfile(DBProfile zideprofile)
	{
		IConnectionProfile[] profileList = ProfileManager.getInstance().getProfiles();
		
		// Every profile with a matching name is deleted, not just the first.
		for (int i = 0, limit = profileList.length; i < limit; i++)
		{
			IConnectionProfile profileZ = profileList[i];					

			if (profileZ.getName().equals(zideprofile.getProfileName())) 
			{
				try
				{
				    ProfileManager.getInstance().deleteProfile(profileZ);
				}
				catch (ConnectionProfileException e)
				{
					e.printStackTrace();
				}
			}
		}		
	}		
}
