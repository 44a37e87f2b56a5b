/*
 * Installs the JAX-RS library classpath container on the faceted project as a library provider
 * operation, passing the project, the config and the container ID to the install delegate.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v7;

import com.ibm.etools.portlet.jaxrs.internal.project.facet.IBMJAXRSLibraryInstallDelegate;
import com.ibm.etools.portlet.jaxrs.internal.project.facet.JAXRSLibraryClasspathContainer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperation;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryProviderOperationConfig;

/**
 * JAXRSLibraryProviderInstallOperation installs the JAX-RS Library classpath
 * container on the project.
 */
public class JAXRSLibraryProviderInstallOperation extends LibraryProviderOperation {
    
	  public void execute(LibraryProviderOperationConfig config, IProgressMonitor monitor) throws CoreException {

		  // The monitor is used directly, so it must not be null. The delegate also begins and
		  // ends a task on this same monitor.
		  monitor.beginTask("", 1); //$NON-NLS-1$ //create a 1 step monitor
		  // The delegate casts the config to its own install config type, so a config of any other
		  // type fails there with a ClassCastException.
		  IBMJAXRSLibraryInstallDelegate.execute(config.getFacetedProject().getProject(), config, monitor, JAXRSLibraryClasspathContainer.JAXRS_LIBRARY_CP_CONTAINER_ID);		    
		  
		  try {
	            monitor.worked(1); 
		  } 
	      finally {
	            monitor.done();
	      }
	    
	  }
	}
