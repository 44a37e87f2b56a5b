/*
 * Stand-in for the maker's z/OS RSE system type and JES subsystem (com.ibm.etools.zos.*), part of
 * the z/OS host access that no part holds and no registry serves. No z/OS host is reachable here.
 */
package com.ibm.etools.zos.subsystem.jes;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;

/** The JES (job entry) subsystem of a z/OS connection, which jobs are submitted through. */
public abstract class JESSubSystem extends SubSystem
{
    protected JESSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

    /** The job monitor connection that jobs are submitted through. */
    public JMConnection getJMConnection()
    {
        return new JMConnection(getHostAliasName());
    }
}
