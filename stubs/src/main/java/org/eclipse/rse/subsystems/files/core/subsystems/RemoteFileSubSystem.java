/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;

/** Base of the remote file subsystems. */
public abstract class RemoteFileSubSystem extends SubSystem implements IRemoteFileSubSystem
{
    /** Connects the way every subsystem does (both super-types name this member). */
    public void checkIsConnected(org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        super.checkIsConnected(monitor);
    }

    protected RemoteFileSubSystem(IHost host, IConnectorService connectorService)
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

    public String getHostAliasName()
    {
        return super.getHostAliasName();
    }

    public IHost getHost()
    {
        return super.getHost();
    }

    /** The configuration that made this file subsystem. */
    public IRemoteFileSubSystemConfiguration getParentRemoteFileSubSystemConfiguration()
    {
        return (IRemoteFileSubSystemConfiguration) getSubSystemConfiguration();
    }

    /** The context files are listed in when no filter applies. */
    public IRemoteFileContext getTheDefaultContext()
    {
        return new IRemoteFileContext()
        {
            public IRemoteFileSubSystem getParentRemoteFileSubSystem()
            {
                return RemoteFileSubSystem.this;
            }
        };
    }

    /** Connects as a subsystem does (through its connector service). */
    public void connect(org.eclipse.core.runtime.IProgressMonitor monitor, boolean forcePrompt) throws Exception
    {
        super.connect(monitor, forcePrompt);
    }
}
