package com.ibm.etools.multicore.tuning.model;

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
import org.eclipse.osgi.util.NLS;

/**
 * Keeps the tuning model in step with the projects: the sessions of a project that opens are
 * loaded, those of a project that closes or is deleted leave the model.
 */
public class TuningProjectChangeListener implements IResourceChangeListener {

	private static final TuningProjectChangeListener instance = new TuningProjectChangeListener();
	private static boolean isListening = false;

	private TuningProjectChangeListener() {
	}

	public static synchronized void startListening() {
		if (!isListening) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			workspace.addResourceChangeListener(instance,
					IResourceChangeEvent.POST_CHANGE | IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);
			isListening = true;
		}
	}

	public static synchronized void stopListening() {
		if (isListening) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(instance);
			isListening = false;
		}
	}

	/** The workspace can't be changed while it notifies, so the project is loaded in a job. */
	private static void scheduleLoad(final IProject project) {
		Job job = new Job(NLS.bind(Messages.NL_TuningManager_loading, project.getName())) {
			protected IStatus run(IProgressMonitor monitor) {
				TuningManager.instance().refreshProject(project, monitor);
				return Status.OK_STATUS;
			}
		};
		// Loading refreshes the project's performance data folder, which takes the workspace's refresh rule.
		job.setRule(project.getWorkspace().getRuleFactory().refreshRule(project));
		job.schedule();
	}

	public void resourceChanged(IResourceChangeEvent event) {
		switch (event.getType()) {
		case IResourceChangeEvent.POST_CHANGE:
			for (IResourceDelta projectDelta : event.getDelta().getAffectedChildren()) {
				if (!(projectDelta.getResource() instanceof IProject))
					continue;
				IProject project = (IProject) projectDelta.getResource();
				boolean opened = (projectDelta.getFlags() & IResourceDelta.OPEN) != 0 && project.isOpen();
				if (opened || projectDelta.getKind() == IResourceDelta.ADDED)
					scheduleLoad(project);
			}
			break;
		case IResourceChangeEvent.PRE_CLOSE:
		case IResourceChangeEvent.PRE_DELETE:
			if (event.getResource() instanceof IProject)
				TuningManager.instance().unloadProject((IProject) event.getResource());
			break;
		default:
			break;
		}
	}
}
