/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * The registry: it holds the connections defined in this session (none at first); events reach the
 * listeners registered with it.
 */
public class SystemRegistry implements ISystemRegistry
{
    private final List<ISystemResourceChangeListener> listeners = new ArrayList<ISystemResourceChangeListener>();

    private final List<IHost> hosts = new ArrayList<IHost>();

    public IHost[] getHosts()
    {
        synchronized (hosts)
        {
            return hosts.toArray(new IHost[hosts.size()]);
        }
    }

    public IHost createHost(final String aliasName, final String hostName)
    {
        // A connection made here never has subsystems, so getSubSystem below always answers null
        // for it; RSE's registry makes a new connection's subsystems when it creates the
        // connection.
        IHost host = new IHost()
        {
            public String getAliasName()
            {
                return aliasName;
            }

            public String getHostName()
            {
                return hostName;
            }

            public ISubSystem[] getSubSystems()
            {
                return new ISubSystem[0];
            }
        };
        synchronized (hosts)
        {
            hosts.add(host);
        }
        return host;
    }

    public void fireEvent(ISystemResourceChangeEvent event)
    {
        ISystemResourceChangeListener[] current;
        synchronized (listeners)
        {
            current = listeners.toArray(new ISystemResourceChangeListener[listeners.size()]);
        }
        for (int i = 0; i < current.length; i++)
            current[i].systemResourceChanged(event);
    }

    public void addSystemResourceChangeListener(ISystemResourceChangeListener l)
    {
        synchronized (listeners)
        {
            listeners.add(l);
        }
    }

    public void removeSystemResourceChangeListener(ISystemResourceChangeListener l)
    {
        synchronized (listeners)
        {
            listeners.remove(l);
        }
    }

    public IHost createHost(IRSESystemType systemType, String aliasName, String hostName, String description)
    {
        return createHost("default", systemType, aliasName, hostName, description); //$NON-NLS-1$
    }

    /** Defines a connection of a system type in a profile (the registry has one profile). */
    public IHost createHost(String profileName, final IRSESystemType systemType, final String aliasName,
            final String hostName, String description)
    {
        // The profileName argument is ignored: the connection joins the one list of this registry,
        // while RSE adds it to the profile of that name.
        IHost host = new IHost()
        {
            public String getAliasName()
            {
                return aliasName;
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
        };
        synchronized (hosts)
        {
            hosts.add(host);
        }
        return host;
    }

    private final ISystemProfile defaultProfile = new ISystemProfile()
    {
        public String getName()
        {
            return "default"; //$NON-NLS-1$
        }

        // No persistence provider is given here, so this profile's settings have nowhere to be
        // saved through it.
        public org.eclipse.rse.persistence.IRSEPersistenceProvider getPersistenceProvider()
        {
            return null;
        }
    };

    /** The profile manager: the registry has the one default profile. */
    public ISystemProfileManager getSystemProfileManager()
    {
        return new ISystemProfileManager()
        {
            public ISystemProfile getSystemProfile(String name)
            {
                return defaultProfile.getName().equals(name) ? defaultProfile : null;
            }
        };
    }

    public ISystemProfile[] getActiveSystemProfiles()
    {
        return new ISystemProfile[] { defaultProfile };
    }

    /**
     * The profile argument is ignored: the first connection of that alias across every connection
     * is answered, where RSE looks only within the given profile.
     */
    public IHost getHost(ISystemProfile profile, String aliasName)
    {
        for (IHost host : getHosts())
            if (host.getAliasName().equals(aliasName))
                return host;
        return null;
    }

    /** The subsystem of the configuration id on the profile's connection of the alias, or null. */
    public ISubSystem getSubSystem(ISystemProfile profile, String aliasName, String subSystemConfigurationId)
    {
        IHost host = getHost(profile, aliasName);
        if (host != null && host.getSubSystems() != null)
            for (ISubSystem ss : host.getSubSystems())
                if (ss != null && subSystemConfigurationId.equals(ss.getConfigurationId()))
                    return ss;
        return null;
    }

    public String getAbsoluteNameForSubSystem(ISubSystem subsystem)
    {
        return subsystem.getSystemProfileName() + "." + subsystem.getHostAliasName() + ":" + subsystem.getConfigurationId(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private final java.util.List<org.eclipse.rse.core.events.ISystemRemoteChangeListener> remoteListeners =
        new java.util.concurrent.CopyOnWriteArrayList<org.eclipse.rse.core.events.ISystemRemoteChangeListener>();

    public void addSystemRemoteChangeListener(org.eclipse.rse.core.events.ISystemRemoteChangeListener l)
    {
        if (!remoteListeners.contains(l))
            remoteListeners.add(l);
    }

    public void removeSystemRemoteChangeListener(org.eclipse.rse.core.events.ISystemRemoteChangeListener l)
    {
        remoteListeners.remove(l);
    }

    public void fireEvent(org.eclipse.rse.core.events.ISystemRemoteChangeEvent event)
    {
        for (org.eclipse.rse.core.events.ISystemRemoteChangeListener l : remoteListeners)
            l.systemRemoteResourceChanged(event);
    }
}
