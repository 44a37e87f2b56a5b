/*
 * Adapts the JAX-RS shared library delegate to WebSphere 7.0 by forwarding each hook to static
 * methods of WASJAXRSSharedLibConfigurator. The support check passes the version "7.0" and
 * excludes one stub library ID. A list install with no names falls back to one default library.
 */
package com.ibm.etools.portlet.jaxrs.util;

import com.ibm.ast.ws.jaxrs.v7.plugin.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.ws.jaxrs.core.internal.jaxrssharedlibraryconfig.JAXRSSharedLibConfiguratorDelegate;

public class WAS7JAXRSSharedLibConfigurator extends JAXRSSharedLibConfiguratorDelegate{

	@Override
	protected void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, String JAXRSLibraryID) {
		WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, JAXRSLibraryID);
	}

	@Override
	protected boolean sharedLibSupported(IProject webProject, IProject earProject, boolean addToEAR, String JAXRSLibraryID) {
		// Both conditions must hold, so the stub ID is refused even where version 7.0 shared
		// libraries are otherwise supported.
		return WASJAXRSSharedLibConfigurator.sharedLibSupported(webProject, earProject, addToEAR, JAXRSLibraryID, "7.0")
				&& !JAXRSLibraryID.equals("com.ibm.ast.ws.jaxrs.v7.stub.jaxrs11.v112.library"); // WAS stub jars can not be put into a Shared Lib.
	}

	@Override
	protected void unInstallSharedLibs(IProject webProject) {
		WASJAXRSSharedLibConfigurator.unInstallSharedLibs(webProject);
	}
	
	@Override
	protected void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, List<String> libraryNames) {
		// An empty list installs the WAS 7 library name with this plugin's library container ID.
		if (libraryNames.isEmpty()) {
			ArrayList<String> libList = new ArrayList<String>();
			libList.add(Messages.JAXRS_LIBRARY_FOR_WAS7);
			WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, libList, "com.ibm.etools.portlet.jaxrs.internal.project.facet.v7.jaxrslibrarycontainer");
		} else {
			// Names chosen by the caller pass through unchanged with a null container ID.
			WASJAXRSSharedLibConfigurator.installSharedLibs(webProject, earProject, monitor, libraryNames, null);
		}
	}
	
}
