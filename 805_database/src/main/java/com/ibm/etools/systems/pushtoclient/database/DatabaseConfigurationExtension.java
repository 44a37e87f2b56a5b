/*
 * Plugs database connection profiles into the configuration export and import framework. On
 * export, the parent element is flagged when the workbench holds any profile that is not a known
 * sample, and the profiles are written to databaseconfig.xml in the cache folder. On import, that
 * file is looked up inside the directory given by the element's file and, if present, becomes the
 * element's file. importToWorkspace then parses it into DBProfile objects for ConnectionRestore,
 * so it depends on populateImportElements having run first.
 */
package com.ibm.etools.systems.pushtoclient.database;

import com.ibm.etools.systems.pushtoclient.core.extensions.ConfigurationExtension;
import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;

import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;

public class DatabaseConfigurationExtension extends ConfigurationExtension
{
	
	/**
	 * The same name is used both to write the file and to find it, so export and import stay in
	 * step only while both use this constant.
	 */
	private static final String       DEFAULT_FILE_NAME = "databaseconfig.xml";   //$NON-NLS-1$
	// Check for samples Profiles in Workbench not to be exported during Export
	private static final String[]     SAMPLES           = {
										                    	 "BIRT Classic Models Sample Database", //$NON-NLS-1$
										                    	 "Derby Sample Connection"              //$NON-NLS-1$
										                     };
	
	public DatabaseConfigurationExtension(String id, String name, String description) {
		super(id, name, description);
	}
	
	
	//----------------------------------------------------------------------
	/**
     * Checks for sample profiles which need not be exported 
     */
	//----------------------------------------------------------------------
	private boolean isActualDatabase(String name) {
		// The match is exact and case-sensitive, so a renamed sample such as "Derby Sample
		// Connection 2" counts as a real database.
		for(String sample : SAMPLES) {
			if(name.equals(sample)) 
				return false;
		}
		return true;
	}



	@Override
	public void populateExportElements(IConfigurationElement parent) 
	{
		IConnectionProfile[] profiles = ProfileManager.getInstance().getProfiles();
		// With no profiles, the flag is left untouched rather than set to false.
		if(profiles!=null && profiles.length > 0) {
			for(IConnectionProfile profile : profiles)
			{
				String name = profile.getName();
				// One non-sample profile is enough: given "Derby Sample Connection" and "Sales",
				// "Sales" sets the flag, and with only samples it is never set.
				if(isActualDatabase(name)) {
					parent.setToExport(true);
				}
			}
		}
	}
	
	
	
	@Override
	public void populateImportElements(IConfigurationElement parent) 
	{
		File parentFile = parent.getFile();
		File dbFile = new File(parentFile, DEFAULT_FILE_NAME);
		if (dbFile.exists()) {
			// Points the element at the XML file, so importToWorkspace reads the file rather than
			// the folder.
			parent.setFile(dbFile);
			parent.setToExport(true);
		} else {
			parent.setToExport(false);
		}
	}
	
	
	


	@Override
	public void exportToCache(IConfigurationElement element, IFolder cacheFolder, IProgressMonitor monitor) 
	{
		// Export all database profiles to databaseconfig.xml in the cache folder
		IFile file = cacheFolder.getFile(new Path(DEFAULT_FILE_NAME));
		ConnectionSerialize.writeProfilesToDisk(file);
	}
	
	
	
	
	public void importToWorkspace(IConfigurationElement element, IProgressMonitor monitor) 
	{
		// read the "databaseconfig.xml" file into a Vector of DBProfiles and restore them
		DBConfigXMLParser profileParser = new DBConfigXMLParser();
		profileParser.readUTF(element.getFile());
	    Vector<DBProfile> profileList = profileParser.getProfileList();
	    
	    ConnectionRestore.restoreConnections(profileList);

		}

}
