/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

/** The service a file subsystem reads and writes remote files through. */
public interface IFileService
{
    /** The home folder of the user signed on to the host; none known without a reachable host. */
    default IHostFile getUserHome()
    {
        return null;
    }

    /** The roots of the host's file system; no host is reachable here, so it fails. */
    default IHostFile[] getRoots(org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** Creates a folder in the remote folder; no host is reachable here, so it fails. */
    default IHostFile createFolder(String remoteParent, String folderName, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(remoteParent + "/" + folderName + ": " //$NON-NLS-1$ //$NON-NLS-2$
                + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** The files (fileType 1), folders (2) or both (0) of the remote folder matching the filter; no host is reachable here, so it fails. */
    default IHostFile[] list(String remoteParent, String fileFilter, int fileType, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(remoteParent + ": " //$NON-NLS-1$
                + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** The file of that name in the remote folder; no host is reachable here, so it fails. */
    default IHostFile getFile(String remoteParent, String name, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(remoteParent + "/" + name + ": " //$NON-NLS-1$ //$NON-NLS-2$
                + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** Copies a local file to a remote one; no host is reachable here, so it fails. */
    default void upload(java.io.File localFile, String remoteParent, String remoteFile, boolean isBinary, String srcEncoding,
            String hostEncoding, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(remoteParent + "/" + remoteFile + ": " //$NON-NLS-1$ //$NON-NLS-2$
                + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** The encoding of the host's files: the local default here, as no host is reachable. */
    default String getEncoding(org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        return System.getProperty("file.encoding"); //$NON-NLS-1$
    }

    /** Copies a remote file to a local one; no remote system is reachable here, so it fails. */
    default void download(String remoteParent, String remoteFile, java.io.File localFile, boolean isBinary,
            String hostEncoding, org.eclipse.core.runtime.IProgressMonitor monitor)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(remoteParent + "/" + remoteFile + ": " //$NON-NLS-1$ //$NON-NLS-2$
                + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }
}
