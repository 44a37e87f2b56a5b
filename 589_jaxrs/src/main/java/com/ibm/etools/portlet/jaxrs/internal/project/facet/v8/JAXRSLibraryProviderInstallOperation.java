/*
 * Library-provider install step for the JAX-RS facet. It hands the project and configuration to
 * IBMJAXRSLibraryInstallDelegate with the container id, then reports one unit of work and closes
 * the monitor.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v8;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.IBMJAXRSLibraryInstallDelegate;
import com.ibm.etools.portlet.jaxrs.internal.project.facet.JAXRSLibraryClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

/**
 * IBM JAX-RS Library Provider install operation
 */
public class JAXRSLibraryProviderInstallOperation extends LibraryProviderOperation {
    
    /**
     * Default constructor.
     */
    public JAXRSLibraryProviderInstallOperation(){
    	//no-op
    }
    /**
     * The monitor must be non-null here. The config is passed on unconverted, so it must be an
     * IBMJAXRSSharedLibraryProviderInstallOperationConfig or the delegate's cast fails. The id
     * literal must match JAXRS_LIBRARY_CP_CONTAINER_ID.
     */
    @Override
    public void execute(final LibraryProviderOperationConfig cfg,
            final IProgressMonitor monitor) throws CoreException
    {

        monitor.beginTask( "", 1 ); //$NON-NLS-1$

        IBMJAXRSLibraryInstallDelegate.execute( cfg.getFacetedProject().getProject(),
                                         cfg,
                                         monitor,
                                         "com.ibm.etools.portlet.jaxrs.internal.project.facet.jaxrslibrarycontainer");
        try
        {
            monitor.worked( 1 );
        }
        finally
        {
            monitor.done();
        }            
    }
}
