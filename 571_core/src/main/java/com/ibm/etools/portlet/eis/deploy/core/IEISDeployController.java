package com.ibm.etools.portlet.eis.deploy.core;

import org.eclipse.core.runtime.CoreException;

/**
 * Contributed per runtime and eisType; project and connector are typed Object, so implementations
 * cast them.
 */
public interface IEISDeployController {
	/**
	 * Check if the connector provides a shared library. If yes and if the library
	 * has not been configured yet, configure it.
	 */
	void configureSharedLibraryIfNecessary(Object project, Object connector) throws CoreException;
	
	/**
	 * Get the names of the existing resource adapters
	 */
	String[] getExistingResourceAdapterNames(Object project);
	
	/**
	 * Get the names of existing connection factories under a given resource adapter
	 */
	String[] getExistingConnectionFactoryNames(Object project, String resourceAdapterName);
	
	/**
	 * Configure a resource adapter and connection factories under it
	 */
	void configureResourceAdapter(Object project, DeployedResourceInfo info) throws CoreException;
}
