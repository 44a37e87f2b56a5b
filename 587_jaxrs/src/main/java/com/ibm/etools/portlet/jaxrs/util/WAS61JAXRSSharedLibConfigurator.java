/*
 * Fits the JAXRS shared-library configurator to WAS 6.1 by forwarding each hook to the static
 * methods of WASJAXRSSharedLibConfigurator. The support check always passes "6.1" as the version.
 * The list form of install falls back to the WAS 6.1 JAXRS library name and the v61 container id
 * when no names are given.
 */
package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.v61.plugin.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.ws.jaxrs.core.internal.jaxrssharedlibraryconfig.JAXRSSharedLibConfiguratorDelegate;

public class WAS61JAXRSSharedLibConfigurator extends JAXRSSharedLibConfiguratorDelegate {
	protected void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, String JAXRSLibraryID)	{
		WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, JAXRSLibraryID);
	}
	
	protected boolean sharedLibSupported(IProject webProject, IProject earProject, boolean addToEAR, String JAXRSLibraryID) {
		// The literal "6.1" tells the shared helper which WebSphere version to check support
		// against.
		return WASJAXRSSharedLibConfigurator.sharedLibSupported(webProject, earProject, addToEAR, JAXRSLibraryID, "6.1");
	}

	protected void unInstallSharedLibs(IProject webProject) 
	{
		WASJAXRSSharedLibConfigurator.unInstallSharedLibs(webProject);
	}
	
	/**
	 * With an empty list, a one-name default list and the v61 container id are used. Otherwise the
	 * caller's names go through with a null container id.
	 */
	protected void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, List<String> libraryNames) 
	{
		if(libraryNames.isEmpty())
		{
			// no libraries given: use the WAS 6.1 JAXRS library
			ArrayList<String> libList = new ArrayList<String>();
			libList.add(Messages.JAXRS_LIBRARY_FOR_WAS61);
			WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, libList, "com.ibm.etools.portlet.jaxrs.internal.project.facet.v61.jaxrslibrarycontainer");
		}
		else
		{
			WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, libraryNames, null);
		}
	}
}
