/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.files;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** Reads and changes the permissions of files on a host. */
public interface IFilePermissionsService
{
    IHostFilePermissions getFilePermissions(IHostFile file, IProgressMonitor monitor) throws SystemMessageException;

    void setFilePermissions(IHostFile file, IHostFilePermissions permissions, IProgressMonitor monitor)
            throws SystemMessageException;

    int FS_CAN_GET_ALL = 0x1;
    int FS_CAN_SET_ALL = 0x2;

    /** What the service can do with the file's permissions (FS_CAN_* flags). */
    default int getCapabilities(IHostFile file)
    {
        return FS_CAN_GET_ALL | FS_CAN_SET_ALL;
    }
}
