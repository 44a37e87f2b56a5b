/*
 * Stand-in for the Parallel Tools Platform's remote development tools (PTP RDT, org.eclipse.ptp.rdt.*), which
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.ptp.rdt.core.resources;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/** The nature of a remote C/C++ project. */
public class RemoteNature
{
    public static final String REMOTE_NATURE_ID = "org.eclipse.ptp.rdt.core.remoteNature"; //$NON-NLS-1$

    /** True when the open project has the remote nature. */
    public static boolean hasRemoteNature(IProject project)
    {
        try
        {
            return project.isOpen() && project.hasNature(REMOTE_NATURE_ID);
        }
        catch (CoreException e)
        {
            return false;
        }
    }
}
