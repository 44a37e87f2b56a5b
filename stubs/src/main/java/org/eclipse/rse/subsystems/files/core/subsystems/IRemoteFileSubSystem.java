/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** The file service of a connection. */
public interface IRemoteFileSubSystem
{
    IHost getHost();

    String getHostAliasName();

    boolean isConnected();

    /** The file at a path (it need not exist). */
    IRemoteFile getRemoteFileObject(String path, IProgressMonitor monitor) throws SystemMessageException;

    /** The files in a folder. */
    IRemoteFile[] list(IRemoteFile folder, IProgressMonitor monitor) throws SystemMessageException;

    /** Makes a folder and any missing folders above it. */
    IRemoteFile createFolders(IRemoteFile folder, IProgressMonitor monitor) throws SystemMessageException;

    /** Copies a local file to a remote path (encodings null: copied as bytes). */
    void upload(String localPath, String srcEncoding, String remotePath, String rmtEncoding, IProgressMonitor monitor)
            throws SystemMessageException;

    /** Copies a remote file to a local path (encoding null: copied as bytes). */
    void download(IRemoteFile file, String localPath, String encoding, IProgressMonitor monitor)
            throws SystemMessageException;

    /** Drops the connection. */
    void disconnect(boolean collapseTree) throws Exception;

    /** Creates an empty remote file (uploads an empty file to its path) and answers it. */
    default IRemoteFile createFile(IRemoteFile file, IProgressMonitor monitor) throws SystemMessageException
    {
        try
        {
            java.io.File empty = java.io.File.createTempFile("rse", ".tmp"); //$NON-NLS-1$ //$NON-NLS-2$
            try
            {
                upload(empty.getAbsolutePath(), "UTF-8", file.getAbsolutePath(), "UTF-8", monitor); //$NON-NLS-1$ //$NON-NLS-2$
            }
            finally
            {
                empty.delete();
            }
        }
        catch (java.io.IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
        return getRemoteFileObject(file.getAbsolutePath(), monitor);
    }
}
