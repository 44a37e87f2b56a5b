/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.resources;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** Copies remote files into the workspace's temporary-files project. */
public class UniversalFileTransferUtility
{
    /**
     * The workspace copy of a remote file or folder (an IFile or IContainer); null when it could
     * not be fetched. No remote system is reachable here, so nothing is fetched.
     */
    public static Object downloadResourceToWorkspace(IRemoteFile srcFileOrFolder, IProgressMonitor monitor)
    {
        return null;
    }
}
