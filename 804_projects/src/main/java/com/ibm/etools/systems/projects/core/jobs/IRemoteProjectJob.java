package com.ibm.etools.systems.projects.core.jobs;

import org.eclipse.core.resources.IProject;

/**
 * Interface between IJobChangeListener callback methods and the actual job.
 * Used for the IJobs listeners where the callback doesn't get to know the Job object
 */
public interface IRemoteProjectJob {


   /**
    * Return the list of projects that this job is working on.
    */
	public IProject[] getProjects();

	/**
	 * Return true if the given project is in this job's list.
	 */
	public boolean hasProject(IProject project);


	/**
	 * Return this job's state.
	 */
	public int getState();

}
