/*
 * Runs WizardUtil.checkAndUpdate in the background for projects queued by the feature migration. A
 * single lazily created instance holds a first-in, first-out list of projects, guarded by locking
 * on the list. addProject appends a project without duplicates, run drains the list one project at
 * a time, and shouldRun lets the job start only when something is queued.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.jsf.support.wizard.WizardUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * A queue and background job that checks for resource files that need updating after
 * a migration from the feature model to the facet model. 
 */
public class JsfResourceUpdateJob extends Job {
	private List<IProject> projectsToCheck = new ArrayList<IProject>();
	private static JsfResourceUpdateJob job = null;
	
	/**
	 * A system job with interactive priority, created only through getSingletonJob.
	 */
	private JsfResourceUpdateJob() {
		super(""); //$NON-NLS-1$
		setSystem(true);
		setPriority(Job.INTERACTIVE);
	}
	
	public synchronized static JsfResourceUpdateJob getSingletonJob() {
		if (job == null) {
			job = new JsfResourceUpdateJob();
		}
		return job;
	}
	
	public void addProject(IProject project) {
		synchronized (projectsToCheck) {
			if (! projectsToCheck.contains(project)) {
				projectsToCheck.add(project);
				projectsToCheck.notify();
			}
		}
	}
	
	private IProject getNextProject() {
		synchronized (projectsToCheck) {
			if (! projectsToCheck.isEmpty()) {
				return projectsToCheck.remove(0);
			}
		}
		return null;		
	}
	
	protected IStatus run(IProgressMonitor monitor) {
		try {
			IProject project = getNextProject();
			// The loop stops at the first project that is deleted or closed. That project has
			// already been taken off the queue, and any projects behind it stay queued for a later
			// run.
			while (project != null && project.exists() && project.isOpen() ) {
				Debug.trace("[wiz] resource update check for: " + project.getName(), "wizard"); //$NON-NLS-1$ //$NON-NLS-2$
				WizardUtil.checkAndUpdate(project);		
				project = getNextProject();
			}
		} finally {
			monitor.done();
		}
		return Status.OK_STATUS;
	}

	public boolean shouldRun() {
		synchronized (projectsToCheck) {
			return ! projectsToCheck.isEmpty();
		}	
	}
}
