/*
 * Quick fix offered for resource update markers. It reads the project name stored on the marker
 * and, when that project exists and is open, schedules a system job that opens the resource update
 * dialog for it. Markers with no project name, or whose project is missing or closed, are ignored.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.support.wizard.WizardUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IMarkerResolution;

public class ResourceUpdateMarkerResolution implements IMarkerResolution
{

	public String getLabel()
	{
		return Messages.MigrationMarkerResolution_Message;
	}

	public void run(IMarker marker)
	{
		try {
	        // Throws CoreException if the marker no longer exists; that exception is printed and
	        // the fix does nothing.
	        String projectName = (String) marker.getAttribute(ResourceUpdateMarkerConstants.PROJECT_NAME);
	        if( projectName != null )
	        {
	            // getProject returns a handle even for a name with no project behind it, hence the
	            // exists and isOpen checks.
	            final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
	            if( project != null && project.exists() && project.isOpen() )
	            {
	                Job migrationDialogJob = new Job( "" )
	                {
	                    protected IStatus run( IProgressMonitor monitor )
	                    {
	                        WizardUtil.launchResourceUpdateDialog(project);
	                        return Status.OK_STATUS;
	                    }
	                };
	                // System jobs are hidden from the progress views, so the empty job name is
	                // never shown.
	                migrationDialogJob.setSystem( true );
	                migrationDialogJob.schedule();
	            }
	        }
	    } catch (CoreException e) {
	        e.printStackTrace();
	    }
	}
}
