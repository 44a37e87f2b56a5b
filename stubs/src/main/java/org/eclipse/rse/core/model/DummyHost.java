/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * A host that is in no registry: it stands for a connection that is still being defined (in the
 * new connection wizard) and has only its host name and system type, and no subsystems.
 */
public class DummyHost extends Host
{
    private final String hostName;
    private final IRSESystemType systemType;

    public DummyHost(String hostName, IRSESystemType systemType)
    {
        this.hostName = hostName;
        this.systemType = systemType;
    }

    public String getAliasName()
    {
        return hostName;
    }

    public String getHostName()
    {
        return hostName;
    }

    public IRSESystemType getSystemType()
    {
        return systemType;
    }

    public ISubSystem[] getSubSystems()
    {
        return new ISubSystem[0];
    }
}
