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

    default boolean isConnected()
    {
        return ISubSystem.super.isConnected();
    }

    default void checkIsConnected(org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        ISubSystem.super.checkIsConnected(monitor);
    }

    default org.eclipse.rse.core.subsystems.IConnectorService getConnectorService()
    {
        return ISubSystem.super.getConnectorService();
    }

    default org.eclipse.rse.core.subsystems.ISubSystemConfiguration getSubSystemConfiguration()
    {
        return ISubSystem.super.getSubSystemConfiguration();
    }

    default String getVendorAttribute(String vendor, String attributeName)
    {
        return ISubSystem.super.getVendorAttribute(vendor, attributeName);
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

    default void connect(org.eclipse.core.runtime.IProgressMonitor monitor, boolean forcePrompt) throws Exception
    {
        ISubSystem.super.connect(monitor, forcePrompt);
    }
}
