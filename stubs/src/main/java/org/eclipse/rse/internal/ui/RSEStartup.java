/*
 * Stand-in for the start of the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project
 * that neither Debian nor Maven Central serves. As RSE does when it starts, it makes the workspace
 * project "RemoteSystemsTempFiles" that holds the local copies of remote files (the push-to-client
 * preferences keep their folders there), in a workspace job as soon as the workspace is there. It is
 * the activator of the stand-ins' bundle.
 */
package org.eclipse.rse.internal.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;

public class RSEStartup implements BundleActivator
{
    public static final String TEMP_FILES_PROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$

    private ServiceTracker<IWorkspace, IWorkspace> workspaceTracker;

    public void start(final BundleContext context) throws Exception
    {
        workspaceTracker = new ServiceTracker<IWorkspace, IWorkspace>(context, IWorkspace.class, null)
        {
            public IWorkspace addingService(ServiceReference<IWorkspace> reference)
            {
                final IWorkspace workspace = context.getService(reference);
                // not inside the workspace's own start: the project is made once the workspace runs
                new WorkspaceJob("Remote systems temporary files project") //$NON-NLS-1$
                {
                    public IStatus runInWorkspace(IProgressMonitor monitor)
                    {
                        makeTempFilesProject(workspace);
                        return Status.OK_STATUS;
                    }
                }.schedule();
                return workspace;
            }
        };
        workspaceTracker.open();
    }

    static void makeTempFilesProject(IWorkspace workspace)
    {
        IProject project = workspace.getRoot().getProject(TEMP_FILES_PROJECT);
        try
        {
            if (!project.exists())
            {
                project.create(null);
            }
            if (!project.isOpen())
            {
                project.open(null);
            }
        }
        catch (CoreException e)
        {
            System.err.println("RSE stand-in: the project " + TEMP_FILES_PROJECT + " could not be made: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public void stop(BundleContext context) throws Exception
    {
        workspaceTracker.close();
    }
}
