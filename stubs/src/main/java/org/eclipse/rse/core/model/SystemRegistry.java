/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * The registry: no connection definitions are kept here, so it holds no hosts; events reach the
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

    public String getAbsoluteNameForSubSystem(ISubSystem subsystem)
    {
        return subsystem.getSystemProfileName() + "." + subsystem.getHostAliasName() + ":" + subsystem.getConfigurationId(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
