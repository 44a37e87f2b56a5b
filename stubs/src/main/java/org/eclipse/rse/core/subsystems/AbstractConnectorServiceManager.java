/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.rse.core.model.IHost;

/**
 * Hands out one connector service per connection and kind of subsystem (the kind given by the
 * subsystem's common interface); subclasses make the connector services.
 */
public abstract class AbstractConnectorServiceManager
{
    private final Map<IHost, Map<Class<?>, IConnectorService>> services = new HashMap<IHost, Map<Class<?>, IConnectorService>>();

    /** Makes a new connector service for the connection. */
    public abstract IConnectorService createConnectorService(IHost host);

    /** Whether the subsystem may share a connector service with this manager's subsystems. */
    public abstract boolean sharesSystem(ISubSystem otherSubSystem);

    /** The interface that subsystems sharing a connector service have in common. */
    public abstract Class getSubSystemCommonInterface(ISubSystem subsystem);

    /** The connection's connector service of that kind; made on first use. */
    public synchronized IConnectorService getConnectorService(IHost host, Class commonSSinterface)
    {
        Map<Class<?>, IConnectorService> ofHost = services.get(host);
        if (ofHost == null)
        {
            ofHost = new HashMap<Class<?>, IConnectorService>();
            services.put(host, ofHost);
        }
        IConnectorService service = ofHost.get(commonSSinterface);
        if (service == null)
        {
            service = createConnectorService(host);
            ofHost.put(commonSSinterface, service);
        }
        return service;
    }

    public synchronized void setConnectorService(IHost host, Class commonSSinterface, IConnectorService connectorService)
    {
        Map<Class<?>, IConnectorService> ofHost = services.get(host);
        if (ofHost == null)
        {
            ofHost = new HashMap<Class<?>, IConnectorService>();
            services.put(host, ofHost);
        }
        ofHost.put(commonSSinterface, connectorService);
    }
}
