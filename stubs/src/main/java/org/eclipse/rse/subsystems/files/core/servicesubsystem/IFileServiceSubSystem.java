/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.servicesubsystem;

import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.files.IFileService;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/** A file subsystem working through a file service. */
public interface IFileServiceSubSystem extends IRemoteFileSubSystem, ISubSystem
{
    /** The connection of the subsystem. */
    org.eclipse.rse.core.model.IHost getHost();

    /** The type of service it works through. */
    default Class<?> getServiceType()
    {
        return IFileService.class;
    }

    /** Connected as every subsystem is: when its connector service is (one without a service needs no connection). */
    default boolean isConnected()
    {
        org.eclipse.rse.core.subsystems.IConnectorService service = getConnectorService();
        return service == null || service.isConnected();
    }

    /** Connects when not connected, as every subsystem does; a failed connect becomes a SystemMessageException. */
    default void checkIsConnected(org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        if (isConnected())
            return;
        try
        {
            connect(monitor, false);
        }
        catch (Exception e)
        {
            throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(e.getMessage());
        }
    }

    /** The file service the subsystem works through; one that reaches no host here. */
    default IFileService getFileService()
    {
        return new IFileService()
        {
        };
    }

    /** The host name of the connection. */
    default String getHostName()
    {
        return getHost() == null ? null : getHost().getHostName();
    }

    /** Connects the subsystem's connector service when it has one and it is not connected, as every subsystem does. */
    default void connect(org.eclipse.core.runtime.IProgressMonitor monitor, boolean forcePrompt) throws Exception
    {
        org.eclipse.rse.core.subsystems.IConnectorService service = getConnectorService();
        if (service != null && !service.isConnected())
            service.connect(monitor);
    }
}
