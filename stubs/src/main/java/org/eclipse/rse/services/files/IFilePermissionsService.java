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
}
