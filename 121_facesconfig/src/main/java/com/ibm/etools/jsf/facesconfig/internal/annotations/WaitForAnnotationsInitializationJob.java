package com.ibm.etools.jsf.facesconfig.internal.annotations;

import com.ibm.etools.annotations.core.data.AnnotatedProjectInfosRepository;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Waits for the initialization of the annotation indexing.
 */
public class WaitForAnnotationsInitializationJob extends Job {

	IProject project;
	
	public WaitForAnnotationsInitializationJob(IProject project) {
		super("WaitForAnnotationsInitializationJob");
		
		this.project = project;
		
		// A system job at build priority runs without showing in the progress view and is
		// scheduled after interactive jobs.
		setSystem(true);
		setPriority(Job.BUILD);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// just access the annotation info, which will wait until it is properly indexed
		AnnotatedProjectInfosRepository.getInstance().getAnnotatedProjectInfoForJSF(project, false, true);
		// The fetched info is discarded; this job only exists to block until indexing finishes.
		return Status.OK_STATUS;
	}

}
