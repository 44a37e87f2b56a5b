/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;

/** Connects the subsystems of one connection (host) to its remote server. */
public interface IConnectorService
{
    /** The TCP/IP name of the remote system. */
    String getHostName();

    IHost getHost();

    /** How the remote server of this connection is started (daemon, REXEC, ...). */
    IServerLauncherProperties getRemoteServerLauncherProperties();

    /** Whether the connection is up; no remote system is reachable here. */
    default boolean isConnected()
    {
        return false;
    }

    /** Connects to the remote system; no remote system is reachable here, so it fails. */
    default void connect(IProgressMonitor monitor) throws Exception
    {
        throw new Exception(getHostName() + ": no remote system is reachable here"); //$NON-NLS-1$
    }

    /**
     * The remote system's operating system name and version as the server reports them when
     * connected ("AIX 7.1"); nothing is known before a connection.
     */
    default String getVersionReleaseModification()
    {
        return ""; //$NON-NLS-1$
    }

    /** The home folder of the user on the host; none known here. */
    default String getHomeDirectory()
    {
        return null;
    }

    /** The name of the connector service; the host name here. */
    default String getName()
    {
        return getHostName();
    }

    /** The user ID the connection signs on with; none known without a connection. */
    default String getUserId()
    {
        return null;
    }

    /** Sets the user ID to sign on with; a connector service that keeps no credentials ignores it. */
    default void setUserId(String userId)
    {
    }

    /**
     * Sets the password of the user ID to sign on with (propagate: also for the other connections
     * to the host; temporary: not saved); a connector service that keeps no credentials ignores it.
     */
    default void setPassword(String userId, char[] password, boolean propagate, boolean temporary)
    {
    }

    /** Asks for the user ID and password if needed; nothing is asked for without a reachable system. */
    default void acquireCredentials(boolean reacquire)
    {
    }

    /** Ends the connection; there is none here. */
    default void disconnect(IProgressMonitor monitor) throws Exception
    {
    }

    /** Registers a listener for connect and disconnect; the stand-in connector services keep none. */
    default void addCommunicationsListener(ICommunicationsListener listener)
    {
    }

    default void removeCommunicationsListener(ICommunicationsListener listener)
    {
    }

    /** The subsystems that work through this connector service; the stand-ins keep none unless they say so. */
    default ISubSystem[] getSubSystems()
    {
        return new ISubSystem[0];
    }

    /** Records a subsystem that works through this connector service. */
    default void registerSubSystem(ISubSystem subSystem)
    {
    }

    /** The first subsystem of the service; null when it has none. */
    default ISubSystem getPrimarySubSystem()
    {
        ISubSystem[] subSystems = getSubSystems();
        return subSystems == null || subSystems.length == 0 ? null : subSystems[0];
    }

    /** Whether sign-on prompts are suppressed (a failed connect then fails without asking); ignored here. */
    default void setSuppressed(boolean suppressed)
    {
    }

    default boolean isSuppressed()
    {
        return false;
    }

    /** Whether the connection talks to its server over SSL: kept in the host's "connectorService" property set. */
    default boolean isUsingSSL()
    {
        org.eclipse.rse.core.model.IPropertySet set = getHost() == null ? null : getHost().getPropertySet("connectorService"); //$NON-NLS-1$
        return set != null && Boolean.parseBoolean(set.getPropertyValue("useSSL")); //$NON-NLS-1$
    }

    default void setIsUsingSSL(boolean flag)
    {
        if (getHost() == null)
            return;
        org.eclipse.rse.core.model.IPropertySet set = getHost().getPropertySet("connectorService"); //$NON-NLS-1$
        if (set == null)
            set = getHost().createPropertySet("connectorService"); //$NON-NLS-1$
        set.addProperty("useSSL", Boolean.toString(flag)); //$NON-NLS-1$
    }

    /** Saves the connection's settings with its host. */
    default boolean commit()
    {
        return getHost() == null || getHost().commit();
    }
}
