/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.dstore;

import org.eclipse.dstore.core.model.IDataStoreProvider;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.internal.services.dstore.files.DStoreFileService;
import org.eclipse.rse.services.files.IFileService;

/** The configuration of the file subsystems served by a DStore (a Unix-style file system unless set otherwise). */
public class DStoreFileSubSystemConfiguration extends SubSystemConfiguration
{
    private boolean unixStyle = true;

    public boolean isUnixStyle()
    {
        return unixStyle;
    }

    public void setIsUnixStyle(boolean isUnixStyle)
    {
        this.unixStyle = isUnixStyle;
    }

    /** The file service of the connection, on the DataStore its connector service provides. */
    public IFileService createFileService(IHost host)
    {
        IConnectorService cs = getConnectorService(host);
        IDataStoreProvider provider = cs instanceof IDataStoreProvider ? (IDataStoreProvider) cs : null;
        // the stand-in DStoreFileService takes no file type registry into account
        return new DStoreFileService(provider, null);
    }

    /** An adapter of the configuration, from the platform's adapter manager (one method for ISubSystemConfiguration and IAdaptable). */
    public Object getAdapter(Class adapter)
    {
        return org.eclipse.core.runtime.Platform.getAdapterManager().getAdapter(this, adapter);
    }

    /** A file subsystem of the connection, on the connection's connector service. */
    public ISubSystem createSubSystemInternal(IHost host)
    {
        SubSystem ss = new SubSystem(host, getConnectorService(host))
        {
        };
        ss.setSubSystemConfiguration(this);
        return ss;
    }

    /** The service interface the configuration's connector services are kept under (RSE: IDStoreService for the DStore configurations). */
    public Class getServiceImplType()
    {
        return org.eclipse.rse.services.dstore.IDStoreService.class;
    }
}
