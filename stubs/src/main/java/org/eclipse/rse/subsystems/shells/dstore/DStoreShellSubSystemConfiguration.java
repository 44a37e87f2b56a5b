/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.shells.dstore;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.internal.subsystems.shells.dstore.DStoreServiceCommandShell;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IServiceCommandShell;

/** The configuration of the command (shell) subsystems served by a DStore. */
public class DStoreShellSubSystemConfiguration extends SubSystemConfiguration
        implements org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.IShellServiceSubSystemConfiguration
{
    /** The command shell that runs on a host shell of the subsystem. */
    public IServiceCommandShell createRemoteCommandShell(IRemoteCmdSubSystem cmdSS, IHostShell hostShell)
    {
        return new DStoreServiceCommandShell(cmdSS, hostShell);
    }

    /** A command subsystem of the connection, on the connection's connector service. */
    public ISubSystem createSubSystemInternal(IHost host)
    {
        SubSystem ss = new SubSystem(host, getConnectorService(host))
        {
        };
        ss.setSubSystemConfiguration(this);
        return ss;
    }

    /** Shells are started on the subsystem, not through filters. */
    public boolean supportsFilters()
    {
        return false;
    }

    /** The service interface the configuration's connector services are kept under (RSE: IDStoreService for the DStore configurations). */
    public Class getServiceImplType()
    {
        return org.eclipse.rse.services.dstore.IDStoreService.class;
    }
}
