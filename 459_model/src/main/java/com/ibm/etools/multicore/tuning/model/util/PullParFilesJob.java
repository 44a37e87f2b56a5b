package com.ibm.etools.multicore.tuning.model.util;

import com.ibm.etools.systems.projects.core.jobs.PullFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class PullParFilesJob extends PullFilesJob {

	/** Manager for the remote project. */
	private IRemoteProjectManager _manager = null;

	/** Project PAR folder. */
	private IFolder _parFolder = null;

	/**
	 * Public constructor - creates brand new job instance.
	 * @param name the non-null name of the job
	 * @param project the non-null resource to pull files from
	 * @param manager the non-null project manager for this project
	 * @param parFolder the non-null PAR folder
	 */
	public PullParFilesJob(String name, IResource project, IRemoteProjectManager manager, IFolder parFolder) {
		super(name, project);
		_manager = manager;
		_parFolder = parFolder;
		// The scheduling rule is the whole project, so this pull excludes other jobs that lock any
		// resource in it.
		setRule(parFolder.getProject());
	}
	
    /**
     * Executes the job.
     * @param monitor the non-null progress monitor instance to use
     * @return the non-null resulting status of the job
     */
    @Override
	protected IStatus run(IProgressMonitor monitor) {
		// Pull files - surround with update of ignored resource flag
		_manager.setIsIgnoreFolder(_parFolder, false);
		// The folder stops being ignored only for the duration of the pull; if super.run throws,
		// the flag is not restored.
		IStatus status = super.run(monitor);
		_manager.setIsIgnoreFolder(_parFolder, true);
    	return status;
	}
}
