/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.processes.core.subsystem;

import org.eclipse.rse.services.clientserver.processes.HostProcessFilterImpl;

/** The context a process query runs in: its subsystem, the parent process and the filter. */
public interface IRemoteProcessContext
{
    IRemoteProcessSubSystem getParentRemoteProcessSubsystem();

    IRemoteProcess getParentRemoteProcess();

    HostProcessFilterImpl getFilterString();
}
