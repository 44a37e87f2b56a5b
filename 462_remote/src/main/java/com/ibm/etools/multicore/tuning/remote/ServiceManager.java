package com.ibm.etools.multicore.tuning.remote;

import com.ibm.etools.multicore.tuning.remote.datacollection.DataCollectionServiceResolver;
import com.ibm.etools.multicore.tuning.remote.importexport.ImportExportServiceResolver;
import com.ibm.etools.multicore.tuning.remote.importexport.host.ImportExportHostServiceResolver;
import com.ibm.etools.multicore.tuning.remote.nl.Messages;
import com.ibm.etools.multicore.tuning.remote.sourcelookup.SourceLookupServiceResolver;
import com.ibm.etools.multicore.tuning.remote.sourcetracking.SourceTrackingServiceResolver;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.rse.core.model.IHost;

/**
 * Registry of context-based and host-based service resolvers.
 */
public class ServiceManager {

    private static ServiceManager instance = null;

    /**
     * Synchronized so concurrent first calls create only one manager; the maps themselves are
     * static and shared regardless.
     */
    public synchronized static ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }

        return instance;
    }

    // Map of services by their service interface
    private static Map<Class<?>, IContextServiceResolver<?>> contextServices = new HashMap<Class<?>, IContextServiceResolver<?>>();
    /**
     * These HashMaps are not synchronized; registration happens once at plugin start and later
     * calls only read.
     */
    private static Map<Class<?>, IHostServiceResolver<?>> hostServices = new HashMap<Class<?>, IHostServiceResolver<?>>();

    /**
     * Registers all known context and host service resolvers.
     */
    void registerKnownServices() {
        // Context services
        registerContextService(new SourceTrackingServiceResolver());
        // Registration is keyed by getServiceType, so a second resolver for the same type replaces
        // the first.
        registerContextService(new ImportExportServiceResolver());
        
        // Host services
        registerHostService(new DataCollectionServiceResolver());
        registerHostService(new SourceLookupServiceResolver());
        registerHostService(new ImportExportHostServiceResolver());
    }

    /**
     * Register a context service resolver and pair it with its service type.
     * 
     * @param serviceResolver
     */
    private void registerContextService(IContextServiceResolver<?> serviceResolver) {
        // The key is the resolver's declared service type, which callers must pass exactly;
        // subtypes or supertypes do not match.
        contextServices.put(serviceResolver.getServiceType(), serviceResolver);
    }

    /**
     * Register a host service resolver and pair it with its service type.
     * 
     * @param serviceResolver
     */
    private void registerHostService(IHostServiceResolver<?> serviceResolver) {
        hostServices.put(serviceResolver.getServiceType(), serviceResolver);
    }

    /**
     * Returns a context service.
     * 
     * @param klass
     *            The class of the service, must be the same as the registered service type (required)
     * @param project
     *            The project (required)
     * @param remoteContext
     *            The remote context (required)
     * @return service for that project and remote context
     */
    public <T> T getService(Class<T> klass, IProject project, IRemoteContext remoteContext) {
        if (klass == null) {
            // An unregistered type is a caller error and throws, while a registered resolver may
            // still return null.
            throw new IllegalArgumentException(Messages.NL_ServiceManager_error_null);
        }

        IContextServiceResolver<?> resolver = contextServices.get(klass);
        if (resolver == null)
            throw new IllegalArgumentException(Messages.NL_ServiceManager_error_unknown + klass.getName());

        // The cast checks the resolver's result against the requested type; null passes through,
        // and a mismatched result throws ClassCastException.
        return klass.cast(resolver.resolve(project, remoteContext));
    }

    /**
     * Returns a host service.
     * 
     * @param klass
     *            The class of the service, must be the same as the registered service type (required)
     * @param host
     *            The {@link IHost} the service needs to be resolved for (required)
     * @return resolved service
     */
    public <T> T getService(Class<T> klass, IHost host) {
        if (klass == null) {
            throw new IllegalArgumentException(Messages.NL_ServiceManager_error_null);
        }

        IHostServiceResolver<?> resolver = hostServices.get(klass);
        if (resolver == null)
            throw new IllegalArgumentException(Messages.NL_ServiceManager_error_unknown + klass.getName());

        // Same as the context lookup: null results pass through the cast unchanged.
        return klass.cast(resolver.resolve(host));
    }
}
