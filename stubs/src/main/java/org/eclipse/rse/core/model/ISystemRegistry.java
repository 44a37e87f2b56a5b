/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.subsystems.ISubSystem;

/** The registry of connections (hosts) and the hub of resource change events. */
public interface ISystemRegistry
{
    /** The defined connections. */
    IHost[] getHosts();

    /** Defines a connection named aliasName to the system hostName; it then is among getHosts(). */
    IHost createHost(String aliasName, String hostName);

    /** Tells every registered listener about the event. */
    void fireEvent(ISystemResourceChangeEvent event);

    void addSystemResourceChangeListener(ISystemResourceChangeListener l);

    void removeSystemResourceChangeListener(ISystemResourceChangeListener l);

    /** profile.connection:configurationId, which names a subsystem across the workspace. */
    String getAbsoluteNameForSubSystem(ISubSystem subsystem);

    /** The active profiles (connections belong to a profile). */
    ISystemProfile[] getActiveSystemProfiles();

    ISystemProfileManager getSystemProfileManager();

    /** The connection of that alias in a profile; null if none. */
    IHost getHost(ISystemProfile profile, String aliasName);

    /** The subsystem whose absolute name (getAbsoluteNameForSubSystem) is given, or null. */
    default ISubSystem getSubSystem(String absoluteSubSystemName)
    {
        for (IHost host : getHosts())
            for (ISubSystem ss : host.getSubSystems())
                if (getAbsoluteNameForSubSystem(ss).equals(absoluteSubSystemName))
                    return ss;
        return null;
    }
}
