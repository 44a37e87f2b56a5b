package com.ibm.etools.multicore.tuning.remote;

import com.ibm.etools.systems.contexts.model.IRemoteContext;

import org.eclipse.core.resources.IProject;

/**
 * SPI for resolving context-based services.
 * 
 * @param T the type of the service, should be the same as the service type the resolver is registered with
 * @see SourceTrackingServiceResolver
 * @see AbstractContextServiceResolver
 */
public interface IContextServiceResolver<T> {
	
	/**
	 * Returns a service for the given project and remote context.
	 * @param project The project
	 * @param remoteContext The remote context
	 * @return The service
	 */
	public T resolve(IProject project, IRemoteContext remoteContext);
	
	/**
	 * Returns the service type for the resolver.
	 * This is usually same as T, but the distinction is for translated service interface
	 * @see SourceTrackingServiceResolver
	 */
	public Class<T> getServiceType();
}
