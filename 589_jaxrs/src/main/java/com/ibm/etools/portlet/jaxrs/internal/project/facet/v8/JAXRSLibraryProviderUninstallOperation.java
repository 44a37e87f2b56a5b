/*
 * Library-provider uninstall step for the JAX-RS facet. It asks IBMJAXRSLibraryUninstallDelegate
 * to drop the container from the project's classpath, then reports one unit of work and closes the
 * monitor.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v8;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.IBMJAXRSLibraryUninstallDelegate;
import com.ibm.etools.portlet.jaxrs.internal.project.facet.JAXRSLibraryClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

/**
 * IBM JAX-RS Library Provider uninstall operation
 */
public class JAXRSLibraryProviderUninstallOperation extends LibraryProviderOperation {

    public JAXRSLibraryProviderUninstallOperation(){
    	//no-op
    }
    
    /**
     * The monitor must be non-null. The id literal must match JAXRS_LIBRARY_CP_CONTAINER_ID, since
     * the delegate removes only entries whose single path segment equals it exactly.
     */
    @Override
    public void execute(final LibraryProviderOperationConfig cfg, final IProgressMonitor monitor)
            throws CoreException {
        monitor.beginTask("", 1); //$NON-NLS-1$

        IBMJAXRSLibraryUninstallDelegate.execute(cfg.getFacetedProject().getProject(),
                cfg,
                monitor,
                "com.ibm.etools.portlet.jaxrs.internal.project.facet.jaxrslibrarycontainer");
        try {
            monitor.worked(1);
        } finally {
            monitor.done();
        }
    }

}
