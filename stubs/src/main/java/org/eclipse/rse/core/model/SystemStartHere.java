/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.subsystems.ISubSystem;

/** Entry points into the remote systems model. */
public class SystemStartHere
{
    /** The subsystems of the connection made by the subsystem configuration of that id. */
    public static ISubSystem[] getSubSystems(String factoryId, IHost connection)
    {
        List<ISubSystem> found = new ArrayList<ISubSystem>();
        if (connection != null)
            for (ISubSystem ss : RSECorePlugin.getTheSystemRegistry().getSubSystems(connection))
                if (factoryId.equals(ss.getConfigurationId()))
                    found.add(ss);
        return found.toArray(new ISubSystem[found.size()]);
    }

    /** The first subsystem of the connection made by the subsystem configuration of that id; null when there is none. */
    public static ISubSystem getSubSystem(String factoryId, IHost connection)
    {
        ISubSystem[] found = getSubSystems(factoryId, connection);
        return found.length == 0 ? null : found[0];
    }

    /** The system registry (as RSECorePlugin.getTheSystemRegistry). */
    public static ISystemRegistry getSystemRegistry()
    {
        return RSECorePlugin.getTheSystemRegistry();
    }

    /** Every connection of the active profiles. */
    public static IHost[] getConnections()
    {
        return getSystemRegistry().getHosts();
    }

    /** The connections of the system type of that id. */
    public static IHost[] getConnectionsBySystemType(String systemTypeId)
    {
        List<IHost> found = new ArrayList<IHost>();
        for (IHost host : getConnections())
            if (host.getSystemType() != null && host.getSystemType().getId().equals(systemTypeId))
                found.add(host);
        return found.toArray(new IHost[found.size()]);
    }
}
