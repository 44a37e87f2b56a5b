/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.servicesubsystem;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;

/** A remote file subsystem built on a file service. */
public abstract class FileServiceSubSystem extends RemoteFileSubSystem implements IFileServiceSubSystem
{
    protected FileServiceSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

    public org.eclipse.rse.core.subsystems.IConnectorService getConnectorService()
    {
        return super.getConnectorService();
    }

    public org.eclipse.rse.core.subsystems.ISubSystemConfiguration getSubSystemConfiguration()
    {
        return super.getSubSystemConfiguration();
    }

    public String getVendorAttribute(String vendor, String attributeName)
    {
        return super.getVendorAttribute(vendor, attributeName);
    }

    public boolean isConnected()
    {
        return super.isConnected();
    }

    /** The file service the subsystem reads and writes through. */
    public org.eclipse.rse.services.files.IFileService getFileService()
    {
        return new org.eclipse.rse.services.files.IFileService()
        {
        };
    }

    /** The remote file of that path from the subsystem's cache; null when not cached (no cache here). */
    public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile getCachedRemoteFile(String path)
    {
        return null;
    }
}
