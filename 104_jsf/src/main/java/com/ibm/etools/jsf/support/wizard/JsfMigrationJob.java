/*
 * Queues projects and, when run as a background job, takes them one at a time from a shared list
 * and runs the wizard's JSF facet check and update on each. One lazily created instance is shared;
 * callers add projects and schedule it, and shouldRun skips a run while the list is empty.
 */
package com.ibm.etools.jsf.support.wizard;

import com.ibm.etools.jsf.support.Debug;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class JsfMigrationJob extends Job {
	private List projectsToCheck;
	private static JsfMigrationJob job = null;

	private JsfMigrationJob()
	{
		super("");
		projectsToCheck = new ArrayList();
		setSystem(true);
		setPriority(Job.SHORT);
	}
	
	public static synchronized JsfMigrationJob getSingletonJob()
	{
		if (null == job)
			job = new JsfMigrationJob();
		return job;
	}
	
	public void addProject(IProject project)
	{
		synchronized(projectsToCheck)
		{
			// Duplicates are ignored, so a project queued twice before the job runs is checked
			// once.
			if (!projectsToCheck.contains(project))
			{
				projectsToCheck.add(project);
				projectsToCheck.notify();
			}
		}
	}
	
	private IProject getNextProject()
	{
		synchronized (projectsToCheck)
		{
			if (projectsToCheck.isEmpty())
				return null;
			return (IProject) projectsToCheck.remove(0);
		}
		
	}
	
	protected IStatus run(IProgressMonitor monitor) 
	{
		try
		{
			IProject project = getNextProject();
			// The loop ends at the first missing or closed project, which is already dequeued;
			// later projects stay queued.
			while((null != project) && project.exists() && project.isOpen())
			{
				Debug.trace("[wiz] migration check for: "+project.getName(), "wizard");
				WizardUtil.checkWtpJsfFacet(project);
				WizardUtil.checkAndUpdate(project); // checkAndMigrate in the later WizardUtil
				project = getNextProject();
			}
		}finally {
			monitor.done();
		}
		return Status.OK_STATUS;
	}
	
	public boolean shouldRun()
	{
		synchronized(projectsToCheck)
		{
			return !projectsToCheck.isEmpty();	
		}
	}
}
