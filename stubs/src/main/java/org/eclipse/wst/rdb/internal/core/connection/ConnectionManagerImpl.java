// Stand-in for Web Tools' old RDB tooling (WTP 1.0 org.eclipse.wst.rdb.*, which Data Tools replaced; no registry
// serves it). Connections are plain JDBC; a connected database is read into Data Tools' SQL model
// (org.eclipse.datatools.modelbase.sql), which the RDB model became.
package org.eclipse.wst.rdb.internal.core.connection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The named connections, kept for the session. */
public class ConnectionManagerImpl implements ConnectionManager
{
    private final Map connections = new LinkedHashMap();
    private final List listeners = new ArrayList();

    public synchronized ConnectionInfo[] getAllNamedConnectionInfo()
    {
        return (ConnectionInfo[]) connections.values().toArray(new ConnectionInfo[connections.size()]);
    }

    public synchronized ConnectionInfo getConnectionInfo(String name)
    {
        return name == null ? null : (ConnectionInfo) connections.get(name);
    }

    public synchronized ConnectionInfo getConnectionInfo(Object database)
    {
        for (Iterator i = connections.values().iterator(); database != null && i.hasNext();)
        {
            ConnectionInfo info = (ConnectionInfo) i.next();
            if (info.getSharedDatabase() == database)
            {
                return info;
            }
        }
        return null;
    }

    public void addConnectionInfo(ConnectionInfo info)
    {
        boolean created;
        synchronized (this)
        {
            created = connections.put(info.getName(), info) == null;
        }
        if (created)
        {
            ConnectionManagerListener[] ls = listeners();
            for (int i = 0; i < ls.length; i++)
            {
                ls[i].connectionInfoCreated(info);
            }
        }
    }

    public void removeConnectionInfo(String name)
    {
        Object removed;
        synchronized (this)
        {
            removed = connections.remove(name);
        }
        if (removed != null)
        {
            ConnectionManagerListener[] ls = listeners();
            for (int i = 0; i < ls.length; i++)
            {
                ls[i].connectionInfoRemoved(name);
            }
        }
    }

    public synchronized void addConnectionManagerListener(ConnectionManagerListener listener)
    {
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    public synchronized void removeConnectionManagerListener(ConnectionManagerListener listener)
    {
        listeners.remove(listener);
    }

    private synchronized ConnectionManagerListener[] listeners()
    {
        return (ConnectionManagerListener[]) listeners.toArray(new ConnectionManagerListener[listeners.size()]);
    }
}
