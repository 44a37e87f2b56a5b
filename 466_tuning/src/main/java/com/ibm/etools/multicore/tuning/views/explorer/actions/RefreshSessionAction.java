/*
 * Refreshes the selected session in a background job and then touches its waiting activities. For
 * a local-type project, a PullFilesJob first pulls the files, and the touch runs from that job's
 * done listener. For any other project type, the touch runs directly in the job. touchActivities
 * refreshes the session folder in the workspace before touching each waiting activity.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.jobs.PullFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.util.Collection;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.Action;

public class RefreshSessionAction extends Action {
	
	private PerformanceExplorerView view;
	
	public RefreshSessionAction(PerformanceExplorerView view) {
		super(Messages.NL_RefreshSessionAction_action);
		this.view = view;
	}

	@Override
	public void run() {
		// The selected element must be a Session; this cast happens on the calling thread, before
		// the job is scheduled.
		final Session session = (Session) view.getSelectedElement();
		Job job = new Job(Messages.NL_RefreshSessionAction_jobName){

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				IProject project = session.getProject();
				IRemoteProjectManager manager = ProjectsCorePlugin.getRemoteProjectManager(project);
				String projectType = manager.getProjectType(project);
				if (IRemoteProjectManager.PROJECT_TYPE_LOCAL.equals(projectType)) {
					PullFilesJob pfJob = new PullFilesJob(Messages.NL_RefreshSessionAction_jobName, session.getResource());
					pfJob.setIgnoreConflicts(false);
					// The pull runs as its own job, so the outer job returns OK without waiting
					// for it. The touch happens only once the pull finishes, with a fresh
					// NullProgressMonitor because the outer job's monitor may already be finished
					// by then.
					pfJob.addJobChangeListener(new JobChangeAdapter(){public void done(IJobChangeEvent event) {
						touchActivities(session, new NullProgressMonitor());
					} } );
					pfJob.schedule();
				} else {
					touchActivities(session, monitor);
				}
				return Status.OK_STATUS;
			}
			
		};
		
		job.schedule();
	}
	
	/**
	 * Refreshes the session folder and touches all the waiting activities
	 */
	private static void touchActivities(Session session, IProgressMonitor monitor) {
		// Waiting activities are collected before the refresh. A failed refresh is only logged,
		// and every collected activity is still touched.
		Collection<Activity> activities = session.getActivitiesByState(ActivityState.WAITING);
		try {
			IFolder sessionFolder = session.getResource();
			sessionFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
		}
		for (Activity activity : activities) {
			activity.touch();
		}
	}
}
