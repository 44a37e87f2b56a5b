/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.IHost;

/** The factory of one kind of subsystem, registered under an id. */
public interface ISubSystemConfiguration
{
    String getId();

    ISubSystem createSubSystemInternal(IHost conn);

    IConnectorService getConnectorService(IHost host);

    /** Moves the host's subsystems made by this configuration to the connector service. */
    default void setConnectorService(IHost host, IConnectorService connectorService)
    {
        for (ISubSystem ss : host.getSubSystems())
            if (ss.getSubSystemConfiguration() == this)
                ss.setConnectorService(connectorService);
    }

    /** An adapter of the configuration (its UI adapter, ...), from the platform's adapter manager; null if none. */
    default Object getAdapter(Class adapter)
    {
        return org.eclipse.core.runtime.Platform.getAdapterManager().getAdapter(this, adapter);
    }

    /** Saves the subsystem's settings (its properties and filter pool references). */
    default void saveSubSystem(ISubSystem subSystem)
    {
        subSystem.commit();
    }

    /** Whether filters of this configuration can be dropped on (resolved to their target); none here. */
    default boolean supportsDropInFilters()
    {
        return false;
    }

    /** The kind of subsystems the configuration makes ("files", "nativefiles", "shells", ...); none known here. */
    /** The subsystems this configuration made, over all connections of the registry. */
    default ISubSystem[] getSubSystems(boolean force)
    {
        java.util.List<ISubSystem> found = new java.util.ArrayList<ISubSystem>();
        for (org.eclipse.rse.core.model.IHost host : org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getHosts())
            for (ISubSystem ss : host.getSubSystems())
                if (ss.getSubSystemConfiguration() == this)
                    found.add(ss);
        return found.toArray(new ISubSystem[found.size()]);
    }

    default String getCategory()
    {
        return null;
    }

    /** The subsystem's default filter pool: the referenced pool marked default, else the first; null when none. */
    default org.eclipse.rse.core.filters.ISystemFilterPool getDefaultSystemFilterPool(ISubSystem subsys)
    {
        if (!(subsys instanceof SubSystem))
            return null;
        org.eclipse.rse.core.filters.ISystemFilterPool[] pools = ((SubSystem) subsys).getFilterPoolReferenceManager().getReferencedSystemFilterPools();
        for (org.eclipse.rse.core.filters.ISystemFilterPool pool : pools)
            if (pool.isDefault())
                return pool;
        return pools.length > 0 ? pools[0] : null;
    }
}
