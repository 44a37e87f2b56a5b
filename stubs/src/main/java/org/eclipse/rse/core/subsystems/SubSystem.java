/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.IHost;

/** Base of the subsystems: one service of a connection, reached through its connector service. */
public abstract class SubSystem implements ISubSystem
{
    private final IHost host;
    private final IConnectorService connectorService;

    protected SubSystem(IHost host, IConnectorService connectorService)
    {
        this.host = host;
        this.connectorService = connectorService;
    }

    public IHost getHost()
    {
        return host;
    }

    public IConnectorService getConnectorService()
    {
        return connectorService;
    }

    public boolean isConnected()
    {
        return connectorService != null && connectorService.isConnected();
    }

    public String getSystemProfileName()
    {
        return "default"; //$NON-NLS-1$
    }

    public String getHostAliasName()
    {
        return host.getAliasName();
    }

    public String getConfigurationId()
    {
        return getClass().getName();
    }
}
