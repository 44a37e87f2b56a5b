/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.resources;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/** Keeps the local copies of remote files being edited, in the workspace project RemoteSystemsTempFiles. */
public class SystemRemoteEditManager
{
    public static final String REMOTE_EDIT_PROJECT_NAME = "RemoteSystemsTempFiles"; //$NON-NLS-1$

    private static final SystemRemoteEditManager INSTANCE = new SystemRemoteEditManager();

    public static SystemRemoteEditManager getInstance()
    {
        return INSTANCE;
    }

    /** The temp files project (it need not exist yet). */
    public IProject getRemoteEditProject()
    {
        return ResourcesPlugin.getWorkspace().getRoot().getProject(REMOTE_EDIT_PROJECT_NAME);
    }

    /** Where the temp files project lies on disk (its default place under the workspace if not created yet). */
    public org.eclipse.core.runtime.IPath getRemoteEditProjectLocation()
    {
        IProject project = getRemoteEditProject();
        return project.exists() ? project.getLocation()
                : ResourcesPlugin.getWorkspace().getRoot().getLocation().append(REMOTE_EDIT_PROJECT_NAME);
    }

    public boolean doesRemoteEditProjectExist()
    {
        return getRemoteEditProject().exists();
    }

    /** Refreshes the temp-files folder (and what is below it) after files were written there outside the workspace. */
    public void refreshRemoteEditContainer(org.eclipse.core.resources.IContainer container)
    {
        try
        {
            if (container != null)
                container.refreshLocal(org.eclipse.core.resources.IResource.DEPTH_INFINITE, null);
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
            // the folder is gone: nothing to refresh
        }
    }
}
