/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.connectorservice.dstore;

import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;

/** The connector service of a DataStore (dstore) connection: here the DataStore lives in this process. */
public class DStoreConnectorService implements IConnectorService, org.eclipse.dstore.core.model.IDataStoreProvider
{
    private final DataStore dataStore = new DataStore();
    private final IHost host;

    public DStoreConnectorService()
    {
        this(null);
    }

    public DStoreConnectorService(IHost host)
    {
        this.host = host;
    }

    public DataStore getDataStore()
    {
        return dataStore;
    }

    public IHost getHost()
    {
        return host;
    }

    public String getHostName()
    {
        return host == null ? null : host.getHostName();
    }

    public IServerLauncherProperties getRemoteServerLauncherProperties()
    {
        return null;
    }

    /** Connected: the DataStore is in this process. */
    public boolean isConnected()
    {
        return true;
    }

    private final java.util.List<org.eclipse.rse.core.subsystems.ISubSystem> subSystems = new java.util.ArrayList<org.eclipse.rse.core.subsystems.ISubSystem>();

    /** The subsystems registered with this connector service. */
    public synchronized org.eclipse.rse.core.subsystems.ISubSystem[] getSubSystems()
    {
        return subSystems.toArray(new org.eclipse.rse.core.subsystems.ISubSystem[subSystems.size()]);
    }

    public synchronized void registerSubSystem(org.eclipse.rse.core.subsystems.ISubSystem subSystem)
    {
        if (!subSystems.contains(subSystem))
            subSystems.add(subSystem);
    }

    /** A named connector service (name and description are not kept). */
    public DStoreConnectorService(String name, String description, IHost host)
    {
        this(host);
    }

    // ----- members the DataStore connector service's subclasses use -----

    /** A message of this connector service (id, severity from IStatus, text). */
    protected org.eclipse.rse.services.clientserver.messages.SystemMessage createSystemMessage(String id, int severity, String msg)
    {
        return createSystemMessage(id, severity, msg, null);
    }

    protected org.eclipse.rse.services.clientserver.messages.SystemMessage createSystemMessage(String id, int severity, String msg, String details)
    {
        return new org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage("org.eclipse.rse.connectorservice.dstore", id, severity, msg, details); //$NON-NLS-1$
    }

    /** Forgets the password (kept nowhere here). */
    public void clearPassword(boolean persist, boolean propagate)
    {
    }

    /** This machine's address as the server sees the client; null: let the system choose. */
    public String getClientIP()
    {
        return null;
    }

    /** The socket timeout of a connect (ms). */
    protected int getSocketTimeOutValue()
    {
        return 10000;
    }

    private boolean usingSSL;

    public boolean isUsingSSL()
    {
        return usingSSL || IConnectorService.super.isUsingSSL();
    }

    /** Switches SSL for the next connect; answers whether it changed. */
    protected boolean setSSLProperties(boolean enable)
    {
        boolean changed = usingSSL != enable;
        usingSSL = enable;
        return changed;
    }

    /** The DataStore port of the connection (the daemon's default). */
    public int getPort()
    {
        return 4075;
    }

    /** Where the server is installed on the host; the folder of this process here. */
    public String getServerInstallPath()
    {
        return System.getProperty("user.dir"); //$NON-NLS-1$
    }

    /** The user ID and host to sign on with; the local user here. */
    public org.eclipse.rse.core.model.SystemSignonInformation getSignonInformation()
    {
        return new org.eclipse.rse.core.model.SystemSignonInformation(getHostName(), System.getProperty("user.name"), null); //$NON-NLS-1$
    }

    /** Called after a connect. */
    protected void postConnect()
    {
    }

    /** Called before a disconnect. */
    protected void preDisconnect()
    {
    }

    /** Ends the connection's sessions; the in-process DataStore has none. */
    protected void internalDisconnect(org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
    }

    /**
     * Connects: runs internalConnect (subclasses check what they must first, e.g. a licence, and
     * fail by throwing); the DataStore itself is already in this process.
     */
    public void connect(org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        internalConnect(monitor);
    }

    /** Opens the connection's sessions; the in-process DataStore needs none. */
    protected void internalConnect(org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
    }
}
