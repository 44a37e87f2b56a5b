/*
 * Keeps a queue of projects that holds no duplicates and keeps insertion order, and drains it in
 * one hidden background job. addProject can be called from any thread. run takes one project at a
 * time under the set's lock and checks it outside the lock, so adding a project never waits for a
 * check to finish.
 */
package com.ibm.etools.portlet.jsf.internal.wizard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * One background job that checks queued projects for an out-of-date JSF portlet bridge jar
 * (BridgeUpdateUtil.checkAndUpdate marks them); adding a project schedules the job.
 */
public class BridgeUpdateJob extends Job {

	/**
	 * Created lazily, under the class lock, by getSingletonJob.
	 */
	private static BridgeUpdateJob singleton;

	private final Set<IProject> projects = new LinkedHashSet<IProject>();

	private BridgeUpdateJob() {
		super("JSF portlet bridge update check"); //$NON-NLS-1$
		// As a system job, it does not show up in the progress views.
		setSystem(true);
	}

	public static synchronized BridgeUpdateJob getSingletonJob() {
		if (singleton == null)
			singleton = new BridgeUpdateJob();
		return singleton;
	}

	public void addProject(IProject project) {
		synchronized (projects) {
			projects.add(project);
		}
		// Calling schedule while the job is running makes it run again afterwards, so a project
		// added late in a pass is still checked.
		schedule();
	}

	protected IStatus run(IProgressMonitor monitor) {
		// When the job is cancelled, the projects not yet checked stay in the set until the next
		// schedule.
		while (!monitor.isCanceled()) {
			IProject next;
			synchronized (projects) {
				if (projects.isEmpty())
					break;
				// Takes the oldest project and removes it inside the same lock, so a project that
				// is queued again later gets a fresh check.
				next = projects.iterator().next();
				projects.remove(next);
			}
			// Projects that are closed or deleted are dropped without a check.
			if (next.isAccessible())
				BridgeUpdateUtil.checkAndUpdate(next);
		}
		return Status.OK_STATUS;
	}
}
