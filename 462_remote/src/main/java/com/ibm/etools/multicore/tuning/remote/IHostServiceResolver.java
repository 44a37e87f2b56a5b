package com.ibm.etools.multicore.tuning.remote;

import org.eclipse.rse.core.model.IHost;

/**
 * SPI for resolving host-based services.
 * 
 * @param T the type of the service, should be the same as the service type the resolver is registered with
 * @see AbstractHostServiceResolver
 */
public interface IHostServiceResolver<T> {
    /**
     * Returns a service for the given host.
     * 
     * @param host
     *            The IHost
     * @return The service
     */
    public T resolve(IHost host);

    /**
     * Returns the service type for the resolver.
     * This is usually same as T, but the distinction is for translated service interface
     */
    public Class<T> getServiceType();
}
