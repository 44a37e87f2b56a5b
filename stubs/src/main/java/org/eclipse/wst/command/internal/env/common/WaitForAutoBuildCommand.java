/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.common;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/** Waits until the workspace's automatic build has finished. */
public class WaitForAutoBuildCommand extends AbstractDataModelOperation
{
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
    {
        try
        {
            Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        return Status.OK_STATUS;
    }
}
