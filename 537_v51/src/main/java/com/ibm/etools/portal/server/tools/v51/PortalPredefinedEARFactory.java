package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntimeLocator;
import com.ibm.etools.websphere.tools.v51.model.IPredefinedEARFactory;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Supplies the EARs installed with the portal runtime.
 *
 */
public class PortalPredefinedEARFactory implements IPredefinedEARFactory {
	
	/**
	 * Cached across all instances once it has been computed; installedApps changes after the first
	 * successful call are not seen. Null results are not cached.
	 */
	protected static String[] ear = null;

	public PortalPredefinedEARFactory() {
		super();
	}

	
	/**
	 * @return an empty list
	 */
	public List getEARs() 
	{
	  return new ArrayList();

	}


	/**
	 * Returns the names of the EAR directories in the portal's installedApps
	 * directory, without the ".ear" suffix.
	 */
	public String[] getEARNames() 
	{
	  if (ear == null) {
		  // Looks up the runtime location with the type code 4; returns null when no runtime is
		  // found.
		  IPath wpsLocation = WPSRuntimeLocator.getRuntimeLocation((byte)4);

		  if( wpsLocation == null ) return null;

		  File file = wpsLocation.append("installedApps").toFile(); //$NON-NLS-1$
		  if( !file.exists() || !file.isDirectory() ) return null;

		  ear = file.list(new FilenameFilter() {
		      public boolean accept(File dir, String name)
		      {
		        // Only directories ending in ".ear" are kept; plain files with that name are
		        // skipped.
		        if( name.endsWith(".ear") && new File(dir,name).isDirectory() ) //$NON-NLS-1$
		          return true;
		        else
		          return false;
		      }
		});
		for (int i = 0; i < ear.length; i++) {
			// Strips the suffix, for example "wps.ear" becomes "wps".
			ear[i] = ear[i].substring(0, ear[i].lastIndexOf(".ear")); //$NON-NLS-1$
		} 
	  }
	  return ear;
	}

}
