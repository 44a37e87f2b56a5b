/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** One service of a connection (files, commands, ...). */
public interface ISubSystem
{
    String getSystemProfileName();

    String getHostAliasName();

    /** The id of the subsystem configuration that made this subsystem. */
    String getConfigurationId();

    /** The connector service of the subsystem's connection; none where the subsystem has no connection. */
    default IConnectorService getConnectorService()
    {
        return null;
    }

    /** Connected when its connector service is (a subsystem without one needs no connection). */
    default boolean isConnected()
    {
        IConnectorService service = getConnectorService();
        return service == null || service.isConnected();
    }

    /** Working offline: never here, every subsystem reaches its host or fails. */
    default boolean isOffline()
    {
        return false;
    }

    /** The remote object of an absolute name: a file subsystem's file; null for others. */
    default Object getObjectWithAbsoluteName(String key) throws Exception
    {
        return getObjectWithAbsoluteName(key, null);
    }

    default Object getObjectWithAbsoluteName(String key, org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        if (this instanceof org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem)
            return ((org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem) this).getRemoteFileObject(key, monitor);
        return null;
    }
}
