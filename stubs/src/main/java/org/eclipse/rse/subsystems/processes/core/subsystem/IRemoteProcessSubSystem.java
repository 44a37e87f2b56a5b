/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.processes.core.subsystem;

import org.eclipse.rse.core.subsystems.ISubSystem;

/** The subsystem that lists and kills the processes of a connection. */
public interface IRemoteProcessSubSystem extends ISubSystem
{
    /**
     * The host's processes the filter allows. The stand-in subsystem reaches no host, so it
     * lists none.
     */
    default IRemoteProcess[] listAllProcesses(org.eclipse.rse.services.clientserver.processes.HostProcessFilterImpl filter,
            Object context, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws InterruptedException, org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        return new IRemoteProcess[0];
    }
}
