/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.connectorservice.dstore.util;

import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.core.subsystems.IConnectorService;

/** Gives the status monitor of a connection's DataStore. */
public class StatusMonitorFactory
{
    private static final StatusMonitorFactory INSTANCE = new StatusMonitorFactory();

    public static StatusMonitorFactory getInstance()
    {
        return INSTANCE;
    }

    public StatusMonitor getStatusMonitorFor(IConnectorService system, DataStore dataStore)
    {
        return new StatusMonitor();
    }
}
