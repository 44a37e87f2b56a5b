/*
 * Removes the JAX-RS library classpath container from the faceted project as a library provider
 * operation, passing the project and the container ID to the uninstall delegate.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v7;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.IBMJAXRSLibraryUninstallDelegate;
import com.ibm.etools.portlet.jaxrs.internal.project.facet.JAXRSLibraryClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

public class JAXRSLibraryProviderUninstallOperation extends LibraryProviderOperation {
    
    public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {
        // The monitor is used directly, so it must not be null.
        monitor.beginTask("", 1); //create a 1 step monitor
        
        // The delegate drops only container entries whose single-segment path equals this ID. It
        // leaves the classpath unchanged when no entries would remain.
        IBMJAXRSLibraryUninstallDelegate.execute(config.getFacetedProject().getProject(), config, monitor, JAXRSLibraryClasspathContainer.JAXRS_LIBRARY_CP_CONTAINER_ID);                    
                
        try {
            monitor.worked(1); 
        } 
        finally {
            monitor.done();
        }
    }
}
