package com.ibm.etools.sfm.migrate;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

public class SFMVersion {

	public static final String VERSION_601 = "6.0.1";
	public static final String VERSION_700 = "7.0.0";
	public static final String VERSION_750 = "7.5.0";
	public static final String VERSION_800= "8.0.0";
	public static final String CURRENT_VERSION = VERSION_800;
	
	public static final String ERROR_READING_VERSION = MsgsPlugin.getString("SFM_MIGRATE_ERROR_READING_VERSION ");


	/**
	 * Gets the version of the resource's project, as stored in the project preferences.
	 * 
	 * @return "0" if there is no version.
	 */
	public static String getVersion(IResource res) {
		String versionKey = SFMMigratorPlugin.getDefault().getVersionKey(); 		 
		// This default is overwritten on the next lines, so the "0" returned comes from line 281.
		String version = "0";

		 ProjectScope projectScope = new ProjectScope(res.getProject());
		 IEclipsePreferences prefs = projectScope.getNode(SFMMigrator._PLUGIN_ID);
	     version = prefs.get(versionKey, null);
	     // A missing key yields "0", which matches the key SFMMigrator uses for unversioned
	     // projects.
	     version = (version != null) ? version:"0";

		return version;
	}
	
	public static boolean isCurrentVersion(IResource res) {
		// Only an exact match with 8.0.0 counts as current.
		return CURRENT_VERSION.equals(getVersion(res));
	}
	

	/**
	 * Stores the version in the project preferences and as a persistent project property.
	 *
	 */
	public static void setVersion(IResource res, String version)
		throws CoreException {
			String versionKey = SFMMigratorPlugin.getDefault().getVersionKey();

 			 ProjectScope projectScope = new ProjectScope(res.getProject());
 			 IEclipsePreferences prefs = projectScope.getNode(SFMMigrator._PLUGIN_ID);
 		     prefs.put(versionKey,version);
 		     
 		    // must save/flush preferences if we want to inspect it later and confirm that it was set
 		     try {
				// The preference flush comes first. If it throws, the persistent project property
				// is not written.
				prefs.flush();
				res.getProject().setPersistentProperty(SFMMigratorPlugin.getDefault().getVersionQName(), version);
			} catch (BackingStoreException e) {
				Ras.writeMsg(4, e.getMessage(), e);
			}
	}

	public static final String copyright= "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
