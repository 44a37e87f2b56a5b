/*
 * Installs the WAS 6.1 JAXRS library by passing the project, config and monitor to the shared
 * install delegate, together with the v61 container id.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v61;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.IBMJAXRSLibraryInstallDelegate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

public class JAXRSLibraryProviderInstallOperation extends LibraryProviderOperation {
	
	public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {
		// One unit of work is reported, but only after the delegate returns. done sits in finally
		// so the task closes even if worked throws.
		monitor.beginTask("", 1); //$NON-NLS-1$
		IBMJAXRSLibraryInstallDelegate.execute(config.getFacetedProject().getProject(),config, monitor,"com.ibm.etools.portlet.jaxrs.internal.project.facet.v61.jaxrslibrarycontainer");
		try {
			monitor.worked(1);
		}
		finally {
			monitor.done();
		}
	}

}
