package com.ibm.etools.mft.bar.jobs;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.uri.URIPlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * This is a simple listener that extends the JobChangeAdapter class. 
 * It registers with running auto build, referential validation and workspace
 * notification jobs, and waits till all of them are done. When they are, the
 * registered AutoBuildJobCompletedCallback objects are notified.
 */
public class BuildJobListener extends JobChangeAdapter {
	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$
	
	private static BuildJobListener instance = null;
	/**
	 * Holds hashCode values of the jobs being listened to; two jobs with equal hash codes would
	 * share one entry.
	 */
	private List jobList = new ArrayList();
	private List autoBuildJobCallbacks = new ArrayList();
	private boolean isBuilding = false;
	private boolean isListeningToJobManager = false;
	
	private static final String updateInstalledJREJobClazzName     = "org.eclipse.jdt.internal.launching.LaunchingPlugin$JREUpdateJob";
	private static final String updateWorkspaceJobClazzName        = "org.eclipse.core.internal.events.NotificationManager$NotifyJob";
	
	private BuildJobListener() {
	}

	public static BuildJobListener getInstance() {
		if (instance == null) {
			instance = new BuildJobListener();
		}
		return instance;
	}

	/**
	 * get notification of a job running. 
	 */
	public void running(IJobChangeEvent event) {
	    
	    Job job = event.getJob();
		// Jobs are tracked by hash code, not by reference; see jobList.
		Integer id = new Integer(job.hashCode());
		
		// Running events come from the job manager; the first unregistered job of interest
		// switches the listener from the manager to that job alone.
		if ( (job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) 
		        || job.belongsTo( URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB ) 
		        || shouldWaitForJob(job) )
				&& !jobList.contains(id)) {
			// Found a job to wait for that is not registered yet:
			// stop listening to the job manager and listen to the job itself.
				Platform.getJobManager().removeJobChangeListener(this);
				isListeningToJobManager = false;
				registerAsListener(job);
		}
	}
	
	public void done(IJobChangeEvent event) {
		Job job = event.getJob();
		Integer id = new Integer(job.hashCode());
		boolean remove = false;
		// Events for jobs not in jobList are ignored, so a stray done event cannot end the wait
		// early.
		synchronized (jobList) {
			if (jobList.contains(id)) {
				remove = true;
				jobList.remove(id);
			} else
				return;
		}
		if (remove)
			event.getJob().removeJobChangeListener(this);
		
		// Any other build-related job still active is followed next, and callbacks are held back
		// until none remain.
		Job jobRunning = isBuildJobRunning();
		if ( jobRunning != null ) {
			registerAsListener(jobRunning);
			return;
		}
		
		// still waiting on the job manager for a new build job to start
		else if (job.belongsTo( URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB ) ||
		         shouldWaitForJob(job)) {
		    // The job manager listener is already waiting for the next job to start, so completion
		    // must not be signalled yet.
		    if ( isListeningToJobManager ) {
			    return;
		    }
		}
		if (job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD)) {
		    if ( isListeningToJobManager )
		        return;
		    
		    // the auto build job may need another build; if so, wait for it through the job manager
		    try {
			    // Reads a non-public field of the auto build job by reflection; if it is missing
			    // or unreadable, the error is swallowed and the build counts as finished.
			    Field fld = job.getClass().getDeclaredField("buildNeeded");
			    fld.setAccessible(true);
			    Boolean needsNewBuild = (Boolean)fld.get(job);
			    if ( needsNewBuild.booleanValue() ) {
				    Platform.getJobManager().addJobChangeListener(this);
				    isListeningToJobManager = true;
				    return;
			    }
		    } catch ( Throwable t ) {}
		}

		// Reached only when no watched job is active and no follow-up build is expected.
		isBuilding = false;
		
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println("\nBuildJobListener: ALL auto builds are done!");

			Job[] autoBuildFamilyJobs = Platform.getJobManager().find(
					ResourcesPlugin.FAMILY_AUTO_BUILD);
			Job[] validationJobs = Platform.getJobManager()
					.find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB);
			Job[] manualBuildJobs = Platform.getJobManager().find(
					ResourcesPlugin.FAMILY_MANUAL_BUILD);
			Job[] anyJobs = Platform.getJobManager().find(null);
			for (int i = 0; i < autoBuildFamilyJobs.length; i++) {
				System.out.println("AUTO BUILD JOB RUNNING"
						+ autoBuildFamilyJobs[i].getName());
			}

			for (int i = 0; i < validationJobs.length; i++) {
				System.out.println("REFER JOB RUNNING"
						+ validationJobs[i].getName());
			}

			for (int i = 0; i < manualBuildJobs.length; i++) {
				System.out.println("MANUAL BUILD JOB RUNNING"
						+ manualBuildJobs[i].getName());
			}

			for (int i = 0; i < anyJobs.length; i++) {
				System.out.println("ANY JOB RUNNING" + anyJobs[i].getName());
			}
		}
		
		// Callbacks stay registered after being called, so each later completion calls them again.
		Iterator iter = autoBuildJobCallbacks.iterator();
		while ( iter.hasNext() ) {
			AutoBuildJobCompletedCallback callback = (AutoBuildJobCompletedCallback)iter.next();
			callback.autoBuildCompleted();
		}
	}

	/**
	 * Get the first job that is not idle among the auto build, referential
	 * validation and manual build families, or among the jobs to wait for.
	 * @return the job, or null if none is found
	 */
	private Job isBuildJobRunning() {
	    Job[] jobs = Platform.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD);
		if ( jobs != null && jobs.length > 0 ) {
		    for ( int i = 0; i < jobs.length; i++ ) {
		        Job job = jobs[i];
		        if ( job.getState() != Job.NONE ) {
		            return job;
		        }
		    }
		}
		
		jobs = Platform.getJobManager().find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB );
		if ( jobs != null && jobs.length > 0 ) {
		    for ( int i = 0; i < jobs.length; i++ ) {
		        Job job = jobs[i];
		        if ( job.getState() != Job.NONE ) {
		            return job;
		        }
		    }
		}
		
		jobs = Platform.getJobManager().find(ResourcesPlugin.FAMILY_MANUAL_BUILD);
		if ( jobs != null && jobs.length > 0 ) {
		    for ( int i = 0; i < jobs.length; i++ ) {
		        Job job = jobs[i];
		        if ( job.getState() != Job.NONE ) {
		            return job;
		        }
		    }
		}
		
		// A null family matches every job; only the workspace notification and JRE update jobs
		// named above count here.
		jobs = Platform.getJobManager().find( null );
		if ( jobs != null && jobs.length > 0 ) {
		    for ( int i = 0; i < jobs.length; i++ ) {
		        Job thisJob = jobs[i];
		        if ( thisJob.getState() != Job.NONE && shouldWaitForJob(thisJob) ) {
		            return thisJob;
		        }
		    }
		    
		    return null;
		}
		
		return null;
	}

	public void registerAsListener(Job newJob) {
		if (BARPlugin.getInstance().isBARCmdLineDebugging())
			System.out.println("**** registering: " + newJob.getName());
		Integer id = new Integer(newJob.hashCode());
		synchronized (jobList) {
			if (!jobList.contains(id))
				jobList.add(id);
		}
		// isBuilding is set even if the job already finished; then no done event may arrive for
		// this listener.
		newJob.addJobChangeListener(this);
		isBuilding = true;
	}
	
	public void registerAutoBuildJobCompletedCallback(AutoBuildJobCompletedCallback callback) {
		if ( !autoBuildJobCallbacks.contains(callback) )
			autoBuildJobCallbacks.add(callback);
	}

	public boolean isBuilding() {
		return isBuilding;
	}
	
	/**
	 * Compares exact class names, so subclasses of these jobs are not matched.
	 */
	protected boolean shouldWaitForJob(Job job) {
		String clazzName = job.getClass().getName();
		if (updateWorkspaceJobClazzName.equals(clazzName) || 
			updateInstalledJREJobClazzName.equals(clazzName) ) {
			return true;
		}
		return false;
	}
}
