/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.terminals.core;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.terminals.ITerminalService;
import org.eclipse.rse.services.terminals.LocalTerminalService;

/** A terminal subsystem built on a terminal service. */
public class TerminalServiceSubSystem extends SubSystem implements ITerminalServiceSubSystem
{
    public TerminalServiceSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

    /**
     * The terminal service of the connection: this machine's for the local connection; none (null)
     * for another host, which is not reachable here.
     */
    public ITerminalService getTerminalService()
    {
        IHost host = getHost();
        boolean local = host != null && host.getSystemType() != null && host.getSystemType().isLocal();
        return local ? new LocalTerminalService() : null;
    }
}
