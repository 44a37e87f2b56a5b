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

    private org.eclipse.rse.services.files.IFileService hostFileService;
    private org.eclipse.rse.subsystems.files.core.subsystems.IHostFileToRemoteFileAdapter hostFileToRemoteFileAdapter;
    private org.eclipse.rse.services.search.ISearchService searchService;
    /** The shell the subsystem's prompts open on; null: the workbench's active one. */
    protected org.eclipse.swt.widgets.Shell shell;
    /** The filter string being resolved. */
    protected org.eclipse.rse.subsystems.files.core.model.RemoteFileFilterString currFilterString;

    /** A subsystem on the file service, with the adapter that turns its host files into remote files. */
    protected FileServiceSubSystem(IHost host, IConnectorService connectorService, org.eclipse.rse.services.files.IFileService hostFileService,
            org.eclipse.rse.subsystems.files.core.subsystems.IHostFileToRemoteFileAdapter fileAdapter, org.eclipse.rse.services.search.ISearchService searchService)
    {
        super(host, connectorService);
        this.hostFileService = hostFileService;
        this.hostFileToRemoteFileAdapter = fileAdapter;
        this.searchService = searchService;
    }

    public org.eclipse.rse.subsystems.files.core.subsystems.IHostFileToRemoteFileAdapter getHostFileToRemoteFileAdapter()
    {
        return hostFileToRemoteFileAdapter;
    }

    public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileContext getDefaultContext()
    {
        return getTheDefaultContext();
    }

    /** The roots of the host's file system. */
    public org.eclipse.rse.services.files.IHostFile[] getRoots(org.eclipse.core.runtime.IProgressMonitor monitor)
            throws InterruptedException, org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        return getFileService().getRoots(monitor);
    }

    /** The host file of that name in the remote folder. */
    public org.eclipse.rse.services.files.IHostFile getFile(String remoteParent, String name, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        return getFileService().getFile(remoteParent, name, monitor);
    }

    /** The home folder of the signed-on user as a remote file; null when the service knows none. */
    public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile getUserHome()
    {
        org.eclipse.rse.services.files.IHostFile home = getFileService().getUserHome();
        return home == null || hostFileToRemoteFileAdapter == null ? null
                : hostFileToRemoteFileAdapter.convertToRemoteFile(this, getDefaultContext(), null, home);
    }

    /** Whether the file is transferred as bytes: by the transfer mode registry's rule for its name. */
    public boolean isBinary(org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile file)
    {
        org.eclipse.rse.subsystems.files.core.model.ISystemFileTransferModeRegistry reg = org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.getSystemFileTransferModeRegistry();
        return reg.isBinary(file.getName()) || reg.isXML(file.getName());
    }

    /** Drops the file from the subsystem's cache (there is no cache here: getCachedRemoteFile answers null). */
    public void removeCachedRemoteFile(org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile file)
    {
    }

    /** The search result kept under the key; none are kept here. */
    public Object getRemoteSearchResultObject(String key) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        return null;
    }

    /** The roots of the host's file system, as remote files of the context. */
    public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile[] listRoots(org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileContext context,
            org.eclipse.core.runtime.IProgressMonitor monitor) throws InterruptedException
    {
        try
        {
            return hostFileToRemoteFileAdapter.convertToRemoteFiles(this, context, null, getRoots(monitor));
        }
        catch (org.eclipse.rse.services.clientserver.messages.SystemMessageException e)
        {
            return new org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile[0];
        }
    }

    /** The folder's files and folders, listed through the file service. */
    public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile[] list(org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile folder,
            org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        org.eclipse.rse.services.files.IHostFile[] nodes = getFileService().list(folder.getAbsolutePath(), "*", 0, monitor); //$NON-NLS-1$
        return hostFileToRemoteFileAdapter.convertToRemoteFiles(this, getDefaultContext(), folder, nodes);
    }

    /** Creates the folder, and the missing folders above it, through the file service. */
    public org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile createFolders(org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile folder,
            org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile parent = folder.getParentRemoteFile();
        if (parent != null && !parent.exists())
            createFolders(parent, monitor);
        getFileService().createFolder(folder.getParentPath(), folder.getName(), monitor);
        return folder;
    }

    /** Drops the connection through the connector service. */
    public void disconnect(boolean collapseTree) throws Exception
    {
        if (getConnectorService() != null)
            getConnectorService().disconnect(null);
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
        if (hostFileService != null) // *
            return hostFileService;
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
