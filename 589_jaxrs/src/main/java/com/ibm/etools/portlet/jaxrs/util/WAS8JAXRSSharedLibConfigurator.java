/*
 * Shared-library configurator for web and EAR projects that hands each operation to the static
 * methods of WASJAXRSSharedLibConfigurator. The support check adds the fixed server version "8.0",
 * and the single-ID install and the uninstall pass their arguments through unchanged.
 */
package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.ws.jaxrs.core.internal.jaxrssharedlibraryconfig.JAXRSSharedLibConfiguratorDelegate;

public class WAS8JAXRSSharedLibConfigurator extends
		JAXRSSharedLibConfiguratorDelegate {

	protected void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, String JAXRSLibraryID) {
		WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, JAXRSLibraryID);
	}

	protected boolean sharedLibSupported(IProject webProject, IProject earProject, boolean addToEAR, String JAXRSLibraryID) {
		return WASJAXRSSharedLibConfigurator.sharedLibSupported(webProject, earProject, addToEAR, JAXRSLibraryID,"8.0");
	}
	
	protected void unInstallSharedLibs(IProject webProject) {
		WASJAXRSSharedLibConfigurator.unInstallSharedLibs(webProject);
	}
	
	@Override
	protected void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, List<String> libraryNames) {
		// An empty name list is replaced by the one default library name from Messages, paired
		// with a library container ID; a non-empty list is passed on with a null container ID.
		if (libraryNames.isEmpty()) {
			ArrayList<String> libList = new ArrayList<String>(); 
			libList.add(Messages.JAXRS_LIBRARY_FOR_WAS8);
			WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, 
				libList, "com.ibm.etools.portlet.jaxrs.internal.project.facet.jaxrslibrarycontainer");
		} else {
			WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, libraryNames, null);
		}
	}


}
