package com.ibm.etools.multicore.tuning.model.util;

import com.ibm.etools.systems.projects.core.jobs.PushFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class PushParFilesJob extends PushFilesJob {
	
	/** Manager for the remote project. */
	private IRemoteProjectManager _manager = null;

	/** Project PAR folder. */
	private IFolder _parFolder = null;

	/**
	 * Public constructor - creates brand new job instance.
	 * @param name the non-null name of the job
	 * @param files the non-null array of files to push
	 * @param manager the remote project manager to use
	 * @param parFolder the ignored resource folder for the PAR files
	 */
	public PushParFilesJob(String name, IFile[] files, IRemoteProjectManager manager, IFolder parFolder) {
		super(name, files);
		_manager = manager;
		_parFolder = parFolder;
		// The scheduling rule covers only the PAR folder, unlike the pull, which locks the whole
		// project.
		setRule(_parFolder);
	}

	/**
	 * Executes the job.
	 * @param monitor the non-null progress monitor instance to use
	 * @return the non-null resulting status of the job
	 */
	@Override
	public IStatus run(IProgressMonitor monitor) {
		// Update states and push the files
		_manager.setIsIgnoreFolder(_parFolder, false);
		// The ignore flag is cleared only while pushing and set again afterwards; an exception
		// from super.run leaves it cleared.
		IStatus status = super.run(monitor);
		_manager.setIsIgnoreFolder(_parFolder, true);
		return status;
	}
}
