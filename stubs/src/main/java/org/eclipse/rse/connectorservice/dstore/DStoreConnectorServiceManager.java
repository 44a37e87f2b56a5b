/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.connectorservice.dstore;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;

/** Hands out one DataStore connector service per connection and service kind. */
public class DStoreConnectorServiceManager
{
    private static final DStoreConnectorServiceManager INSTANCE = new DStoreConnectorServiceManager();

    private final Map<String, IConnectorService> services = new HashMap<String, IConnectorService>();

    public static DStoreConnectorServiceManager getInstance()
    {
        return INSTANCE;
    }

    private static String key(IHost host, Class<?> commonSSinterface)
    {
        return System.identityHashCode(host) + "/" + commonSSinterface.getName(); //-NLS-1$
    }

    /** The connection's connector service of that kind; made on first use. */
    public synchronized IConnectorService getConnectorService(IHost host, Class<?> commonSSinterface)
    {
        IConnectorService service = services.get(key(host, commonSSinterface));
        if (service == null)
        {
            service = new DStoreConnectorService(host);
            services.put(key(host, commonSSinterface), service);
        }
        return service;
    }

    public synchronized void setConnectorService(IHost host, Class<?> commonSSinterface, IConnectorService connectorService)
    {
        services.put(key(host, commonSSinterface), connectorService);
    }
}
