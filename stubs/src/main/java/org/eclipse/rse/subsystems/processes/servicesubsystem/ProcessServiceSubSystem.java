/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.processes.servicesubsystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.processes.IProcessService;
import org.eclipse.rse.services.processes.LocalProcessService;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;

/** A process subsystem built on a process service. */
public class ProcessServiceSubSystem extends SubSystem implements IRemoteProcessSubSystem
{
    public ProcessServiceSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

    /**
     * The process service of the connection: this machine's for the local connection; none (null)
     * for another host, which is not reachable here.
     */
    public IProcessService getProcessService()
    {
        IHost host = getHost();
        boolean local = host != null && host.getSystemType() != null && host.getSystemType().isLocal();
        return local ? new LocalProcessService() : null;
    }
}
