/*
 * Keeps the migration root's project set in step with the workspace. When a project is opened or
 * closed and the tuning manager reports it as loadable, a background job asks the migration root
 * to add it. Just before a project is deleted or closed, it is removed at once. One shared
 * listener is registered and unregistered through startListening and stopListening, and a
 * synchronized flag means it is registered only once.
 */
package com.ibm.etools.multicore.tuning.model.migration;

import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.nl.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * A migration change listener checks when a project is changed if this can be migrated.
 */
public class MigrationProjectChangeListener implements IResourceChangeListener{
	
	private static MigrationProjectChangeListener instance = new MigrationProjectChangeListener();
	private static boolean isListening = false;
	
	public static synchronized void startListening() {
		if (!isListening) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace(); 
			// Only pre-delete, post-change and pre-close events are delivered.
			workspace.addResourceChangeListener(instance, 
					IResourceChangeEvent.PRE_DELETE | 
					IResourceChangeEvent.POST_CHANGE |
					IResourceChangeEvent.PRE_CLOSE);
			isListening = true;
		}
	}
	
	public static synchronized void stopListening() {
		if (isListening) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace(); 
			workspace.removeResourceChangeListener(instance);
			isListening = false;
		}
	}
	
	public void resourceChanged(IResourceChangeEvent event) {
		switch (event.getType()) {
		case IResourceChangeEvent.POST_CHANGE:
			IResourceDelta workspaceDelta = event.getDelta();
			IResourceDelta[] projectDeltas= workspaceDelta.getAffectedChildren();
			for (IResourceDelta projectDelta : projectDeltas) {
				// Assumes the workspace delta's direct children are projects.
				IProject project = (IProject) projectDelta.getResource();
				// The OPEN flag is set both on open and on close; addProject rejects a project
				// that is not open.
				if ((projectDelta.getFlags() & IResourceDelta.OPEN) != 0 &&			// the project was opened / closed
						TuningManager.isProjectLoadable(project)){
					checkProjectForMigration(project);
				}
			}
			break;
		case IResourceChangeEvent.PRE_DELETE:
		case IResourceChangeEvent.PRE_CLOSE:
			MigrationRoot migrationRoot = MigrationManager.instance().getMigrationRoot();
			// For these event types, the project is taken from the event itself, since there is no
			// delta.
			migrationRoot.removeProject((IProject)event.getResource());
			break;
		default:
			break;
		}
	}
	
	private void checkProjectForMigration(final IProject project){
		final MigrationRoot migrationRoot = MigrationManager.instance().getMigrationRoot();
		Job job = new Job(Messages.bind(Messages.NL_MigrationProjectChangeListener_jobName,project.getName())){
			protected IStatus run(IProgressMonitor monitor) {
				migrationRoot.addProject(project);
				return Status.OK_STATUS;
			}
		};
		// The project rule keeps this job from running alongside other jobs that lock the same
		// project.
		job.setRule(project);
		job.setPriority(Job.SHORT);
		job.setSystem(false);
		job.setUser(false);
		
		// Schedule the job.
		job.schedule();
	}
	
}
