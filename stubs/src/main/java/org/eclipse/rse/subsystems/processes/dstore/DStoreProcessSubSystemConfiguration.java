/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.processes.dstore;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.subsystems.processes.servicesubsystem.ProcessServiceSubSystem;

/** The configuration of the process subsystems served by a DStore (RSE's dstore process miner). */
public class DStoreProcessSubSystemConfiguration extends SubSystemConfiguration
{
    /** A process subsystem of the connection (a ProcessServiceSubSystem), on the connection's connector service. */
    public ISubSystem createSubSystemInternal(IHost host)
    {
        SubSystem ss = new ProcessServiceSubSystem(host, getConnectorService(host));
        ss.setSubSystemConfiguration(this);
        return ss;
    }

    /** Processes are listed by the subsystem, not through filters of the user. */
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
