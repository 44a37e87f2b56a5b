/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.connectorservice.dstore;

import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;

/** The connector service of a DataStore (dstore) connection: here the DataStore lives in this process. */
public class DStoreConnectorService implements IConnectorService
{
    private final DataStore dataStore = new DataStore();
    private final IHost host;

    public DStoreConnectorService()
    {
        this(null);
    }

    public DStoreConnectorService(IHost host)
    {
        this.host = host;
    }

    public DataStore getDataStore()
    {
        return dataStore;
    }

    public IHost getHost()
    {
        return host;
    }

    public String getHostName()
    {
        return host == null ? null : host.getHostName();
    }

    public IServerLauncherProperties getRemoteServerLauncherProperties()
    {
        return null;
    }

    /** Connected: the DataStore is in this process. */
    public boolean isConnected()
    {
        return true;
    }

    private final java.util.List<org.eclipse.rse.core.subsystems.ISubSystem> subSystems = new java.util.ArrayList<org.eclipse.rse.core.subsystems.ISubSystem>();

    /** The subsystems registered with this connector service. */
    public synchronized org.eclipse.rse.core.subsystems.ISubSystem[] getSubSystems()
    {
        return subSystems.toArray(new org.eclipse.rse.core.subsystems.ISubSystem[subSystems.size()]);
    }

    public synchronized void registerSubSystem(org.eclipse.rse.core.subsystems.ISubSystem subSystem)
    {
        if (!subSystems.contains(subSystem))
            subSystems.add(subSystem);
    }

    /** A named connector service (name and description are not kept). */
    public DStoreConnectorService(String name, String description, IHost host)
    {
        this(host);
    }
}
