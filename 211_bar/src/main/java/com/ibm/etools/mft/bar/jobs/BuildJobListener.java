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
 * Tracks Eclipse build jobs and runs the registered callbacks once no auto build, referential
 * validation or waited-on job is left.
 */
public class BuildJobListener extends JobChangeAdapter {
	
	public static final String copyright = "Licensed Material - Property of Exampleco  " //$NON-NLS-1$
		+ "5724-I66 (C) Copyright Exampleco 2006 - All Rights Reserved. Note to U.S. " //$NON-NLS-1$
		+ "Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with Exampleco.".intern(); //$NON-NLS-1$

	private static BuildJobListener instance = null;
	private List jobList = new ArrayList();

	private List autoBuildJobCallbacks = new ArrayList();
 
	private boolean isBuilding = false; 
	private boolean isListeningToJobManager = false;

	private static final String updateInstalledJREJobClazzName = "org.eclipse.jdt.internal.launching.LaunchingPlugin$JREUpdateJob"; //$NON-NLS-1$
	
	private static final String updateWorkspaceJobClazzName = "org.eclipse.core.internal.events.NotificationManager$NotifyJob"; //$NON-NLS-1$

	
	private BuildJobListener(){
		
	}

	public static BuildJobListener getInstance(){
		if (instance == null){
			instance = new BuildJobListener();
		}
		return instance;
	}


	public void running(IJobChangeEvent event) {
		Job job = event.getJob();
		// Jobs are tracked by hash code, so two jobs with equal hash codes share one entry in
		// jobList.
		Integer jobKey = new Integer(job.hashCode());
		if (job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) || 
			job.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB) ||
			shouldWaitForJob(job)) {
			
			// A job already in jobList already has this listener; registering it moves the
			// listener off the general job manager and onto the job itself.
			if (!jobList.contains(jobKey)){

				// remove the general JobManager listener
				Job.getJobManager().removeJobChangeListener(this);
				isListeningToJobManager = false;
				registerAsListener(job);
			}
		}
   }
	
	public void done(IJobChangeEvent event){
		Job job = event.getJob();
		Integer jobKey = new Integer(job.hashCode());
		boolean remove = false;
		synchronized(jobList){
			// Events for jobs that were never registered are ignored, which also drops events
			// reaching this listener through the general job manager.
			if (!jobList.contains(jobKey)) {
				return;
			}
			remove = true;	
			jobList.remove(jobKey);
		}
		
		if (remove){
			event.getJob().removeJobChangeListener(this);	
		}

		// check if a new build job is being kick off
		Job runningJob = isBuildJobRunning();
		if (runningJob != null) {
			// a build has been kick off again!
			registerAsListener(runningJob);
			// we should still be in build mode
		} else {
			// Callbacks fire when the finished job is not a validation or waited-on job, or when
			// the general job manager listener is off.
			if ( !(job.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB)
					|| shouldWaitForJob(job))
					|| !isListeningToJobManager ) {
					
				if (job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD)) {
					// autobuild job, check if there is a build request waiting.
					if (isListeningToJobManager) {
						// I already know the status
						return;
					}
					try {
						// Reads the private buildNeeded flag of the auto build job by reflection;
						// any failure, such as a missing field, is swallowed and counts as no
						// pending build.
						Field buildNeededField = job.getClass().getDeclaredField("buildNeeded"); //$NON-NLS-1$
						buildNeededField.setAccessible(true);
						if ((Boolean) buildNeededField.get(job)) {
							// there is a build request
							// add a general job listener, keep checking!
							Job.getJobManager().addJobChangeListener(this);
							isListeningToJobManager = true;
							return;
						}
					} catch (Throwable e) {}
				} 
				
				// no build is expected, trigger the callback.
				isBuilding = false;
				if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
					System.out.println("\nBuildJobListener: ALL auto builds are done!"); //$NON-NLS-1$
					Job[] autoBuildJobs = Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD);
					Job[] autoValidationJobs = Job.getJobManager().find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB);
					Job[] manualJobs = Job.getJobManager().find(ResourcesPlugin.FAMILY_MANUAL_BUILD);
					Job[] anyJobs = Job.getJobManager().find(null);
					
					for (int i=0; i<autoBuildJobs.length; i++) {
						System.out.println("AUTO BUILD JOB RUNNING" + autoBuildJobs[i].getName()); //$NON-NLS-1$
					}
					
					for (int i=0; i<autoValidationJobs.length; i++) {
						System.out.println("REFER JOB RUNNING" + autoValidationJobs[i].getName()); //$NON-NLS-1$
					}
					
					for (int i=0; i<manualJobs.length; i++) {
						System.out.println("MANUAL BUILD JOB RUNNING" + manualJobs[i].getName()); //$NON-NLS-1$
					}
					
					for (int i=0; i<anyJobs.length; i++) {
						System.out.println("ANY JOB RUNNING" + anyJobs[i].getName()); //$NON-NLS-1$
					}
				}
				// Callbacks are never removed, so each later completion calls every callback
				// registered so far again.
				for(Iterator iter = autoBuildJobCallbacks.iterator(); iter.hasNext(); ) {
					AutoBuildJobCompletedCallback callback = (AutoBuildJobCompletedCallback)iter.next();
					callback.autoBuildCompleted();
				}	
			} 

		}
	}
	
	/**
	 * Families are checked in order (auto build, referential validation, manual build, then any
	 * waited-on job) and the first job whose state is not NONE is returned.
	 */
	private Job isBuildJobRunning() {
		// check for auto build jobs
		Job[] autojobs = Job.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD);
		if ( autojobs != null && autojobs.length > 0 ) {
			for ( int i =0; i< autojobs.length; i++){
				Job job = autojobs[i];
				if (job.getState()!=Job.NONE) {
					return job;
				}
			}
		}
		
		// check for validation jobs
		Job[] referjobs = Job.getJobManager().find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB);
		if ( referjobs != null && referjobs.length > 0 ) {
			for ( int i =0; i< referjobs.length; i++){
				Job job = referjobs[i];
				if (job.getState()!=Job.NONE) {
					return job;
				}
			}
		}		
		
		// check for manual build jobs
		Job[] manualjobs = Job.getJobManager().find(ResourcesPlugin.FAMILY_MANUAL_BUILD);
		if ( manualjobs != null && manualjobs.length > 0 ) {
			for ( int i =0; i< manualjobs.length; i++){
				Job job = manualjobs[i];
				if (job.getState()!=Job.NONE) {
					return job;
				}
			}
		}
		
		Job[] anyJobs = Job.getJobManager().find(null);
		if ( anyJobs != null && anyJobs.length > 0 ) {
			for ( int i =0; i< anyJobs.length; i++){
				Job job = anyJobs[i];
				if (job.getState()!=Job.NONE) {
					if (shouldWaitForJob(job)) {
						return job;
					}
				}
			}
		} else {
			return null;
		}
		

		return null;
	}

	
	/**
	 * Adds the job key at most once, but adds the listener on every call and sets isBuilding even
	 * when the job was already tracked.
	 */
	public void registerAsListener(Job j){
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println("**** registering: " + j.getName()); //$NON-NLS-1$
		}
		Integer jobKey = new Integer(j.hashCode());
		synchronized(jobList){
			if (!jobList.contains(jobKey)){
				jobList.add(jobKey);
			}
		}
		j.addJobChangeListener(this);
		isBuilding = true;
	}

	/**
	 * Duplicates are skipped by equals, so one callback object is only stored once.
	 */
	public void registerAutoBuildJobCompletedCallback(AutoBuildJobCompletedCallback abjCallback){
		if (!autoBuildJobCallbacks.contains(abjCallback)){
			autoBuildJobCallbacks.add(abjCallback);
		}
	}

	public boolean isBuilding(){
		return isBuilding;
	}
	
	/**
	 * general purpose, everything that should be waited on should be put here
	 * @param job the job that would like to check if the listener should wait for it. 
	 * @return <code>true</code> if the listener should wait for this job.
	 * @return <code>false</code> if the listener doesn't need to wait for this job.
	 */
	protected boolean shouldWaitForJob (Job job) {
		// Compared by exact class name, so subclasses of these jobs are not waited on.
		String className = job.getClass().getName();
		if (updateWorkspaceJobClazzName.equals(className) ||
				updateInstalledJREJobClazzName.equals(className)){
			return true;
		} 
		return false;
	}
	
	/**
	 * Returns the live list; callers reading it should hold its lock, as done() and
	 * registerAsListener() do.
	 */
	public List getJobList() {
		return jobList;
	}
}
