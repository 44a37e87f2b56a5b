/*
 * Removes the WAS 6.1 JAXRS library by passing the project, config and monitor to the shared
 * uninstall delegate, together with the v61 container id.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v61;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.IBMJAXRSLibraryUninstallDelegate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

public class JAXRSLibraryProviderUninstallOperation extends LibraryProviderOperation {
	
	public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {
		monitor.beginTask("", 1); //$NON-NLS-1$
		// This is the same container id that the install operation passes, so install and
		// uninstall act on the same container.
		IBMJAXRSLibraryUninstallDelegate.execute(config.getFacetedProject().getProject(),config, monitor,"com.ibm.etools.portlet.jaxrs.internal.project.facet.v61.jaxrslibrarycontainer");
		
		try {
			monitor.worked(1);
		}
		finally {
			monitor.done();
		}
	}

}
