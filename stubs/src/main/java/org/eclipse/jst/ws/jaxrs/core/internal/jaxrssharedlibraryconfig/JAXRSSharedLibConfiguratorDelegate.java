/*
 * Stand-in for Web Tools' JAX-RS tooling (org.eclipse.jst.ws.jaxrs.core.internal.jaxrssharedlibraryconfig,
 * WTP 3.2+, not served by a registry): a server's way of putting the JAX-RS libraries of a web
 * project into a shared library of its enterprise application.
 */
package org.eclipse.jst.ws.jaxrs.core.internal.jaxrssharedlibraryconfig;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class JAXRSSharedLibConfiguratorDelegate {

	protected abstract void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, String JAXRSLibraryID);

	protected abstract void installSharedLibs(IProject webProject, IProject earProject, IProgressMonitor monitor, List<String> libraryNames);

	protected abstract boolean sharedLibSupported(IProject webProject, IProject earProject, boolean addToEAR, String JAXRSLibraryID);

	protected abstract void unInstallSharedLibs(IProject webProject);
}
