/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.processes.core.subsystem.impl;

import org.eclipse.rse.services.clientserver.processes.HostProcessFilterImpl;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessContext;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;

/** A process query's context: the subsystem, the parent process (or null) and the filter. */
public class RemoteProcessContext implements IRemoteProcessContext
{
    private final IRemoteProcessSubSystem subsystem;
    private final IRemoteProcess parent;
    private final HostProcessFilterImpl filter;

    public RemoteProcessContext(IRemoteProcessSubSystem subsystem, IRemoteProcess parent, HostProcessFilterImpl filter)
    {
        this.subsystem = subsystem;
        this.parent = parent;
        this.filter = filter;
    }

    public IRemoteProcessSubSystem getParentRemoteProcessSubsystem() { return subsystem; }

    public IRemoteProcess getParentRemoteProcess() { return parent; }

    public HostProcessFilterImpl getFilterString() { return filter; }
}
