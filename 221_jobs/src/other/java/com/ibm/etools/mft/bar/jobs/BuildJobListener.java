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
 * Follows auto build, referential validation and manual build jobs and notifies registered
 * callbacks once no such job is running or pending.
 */
public class BuildJobListener extends JobChangeAdapter {

	public static final String copyright = 
		"Licensed Material - Property of Acme  " + "5724-I66 (C) Copyright Acme Corporation 2006 - All Rights Reserved. " + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern();  
	
	private static BuildJobListener instance = null;
	private List jobList = new ArrayList();
	private List autoBuildJobCallbacks = new ArrayList();
	private boolean isBuilding = false;
	private boolean isListeningToJobManager = false;
	
	private BuildJobListener() {}
	
	/**
	 * The lazy creation is not synchronized, so two threads calling this at the same time could
	 * each create an instance.
	 */
	public static BuildJobListener getInstance() {
		if(instance==null) {
			instance= new BuildJobListener();
		}
		return instance;
	}
	
	public void running(IJobChangeEvent event){
		
		Job job = event.getJob();
		Integer jobHash = new Integer(job.hashCode());
		
		// The hash check keeps a job that is already being tracked from being registered a second
		// time.
		if((job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) 
				|| job.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB))
				&& !jobList.contains(jobHash)) {

			// This is an auto build or referential job that we haven't seen before.
			// But we can't be sure whether or not this is THE auto build job, so 
			// stop listening to the job manager.
			Platform.getJobManager().removeJobChangeListener(this);
			
			isListeningToJobManager= false;
			
			
			// ...and start listening to this job
			registerAsListener(job);
		}
	}	
	
	public void done(IJobChangeEvent event) {

		Job job = event.getJob();
		Integer jobHash = new Integer(job.hashCode());
		boolean isRemoved = false;
		
		// Jobs are tracked by hash code, not by reference; done() returns early for any job not in
		// this list, so events from unrelated jobs are ignored.
		synchronized (jobList) {
			if(!jobList.contains(jobHash)){
				return;
			}					
			isRemoved = true;
			
			jobList.remove(jobHash);
		}

		if(isRemoved){
			event.getJob().removeJobChangeListener(this);
		}

		// Before declaring completion, any auto, referential or manual build job still in a state
		// other than NONE takes over as the tracked job, and this call returns without notifying
		// anyone.
		Job runningBuildJob = isBuildJobRunning();

		if(runningBuildJob!=null){
			// Some sort of build job is still running, so listen to it instead
			registerAsListener(runningBuildJob);
			
			return;
		}
	
		if(job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) 
				|| job.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB)){
			// This is an auto build or a referential job. But we don't know if this is THE 
			// auto build job or not
			
			if(isListeningToJobManager){
				// Just carry on listening...
				return;
			}
			
			try {
				
				// If another build is pending, listen to the job manager to find out when it has been scheduled
				Field field = job.getClass().getDeclaredField("buildNeeded");
				field.setAccessible(true);
				boolean autoBuildScheduled = ((Boolean)field.get(job)).booleanValue();
				
				if(autoBuildScheduled){
						
					// Listening to the job manager again lets running() catch the next auto build
					// or referential job once it starts, so callbacks fire only after that later
					// job finishes.
					Platform.getJobManager().addJobChangeListener(this);
					
					isListeningToJobManager = true;

					return;
				}				
			} catch (Throwable e) {
				// Field not readable on this job; treat it as no build pending.
			}
		}

		// So now as far as we know, there are no Auto Builds running, 
		// no auto builds scheduled, and we definitely haven't seen another type of build

		isBuilding=false;
		
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {

			System.out.println("\nBuildJobListener: ALL auto builds are done!");
			Job[] jobs1 = Platform.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD);
			Job[] jobs2 = Platform.getJobManager().find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB);
			Job[] jobs3 = Platform.getJobManager().find(ResourcesPlugin.FAMILY_MANUAL_BUILD);
			Job[] jobs4 = Platform.getJobManager().find(null);		
			
			for (int i = 0; i < jobs1.length; i++) {
				System.out.println("AUTO BUILD JOB RUNNING" + jobs1[i].getName());
				
			}
			
			for (int i = 0; i < jobs2.length; i++) {
				System.out.println("REFER JOB RUNNING" + jobs2[i].getName());
				
			}
			
			for (int i = 0; i < jobs3.length; i++) {
				System.out.println("MANUAL BUILD JOB RUNNING" + jobs3[i].getName());
				
			}

			for (int i = 0; i < jobs4.length; i++) {
				System.out.println("ANY JOB RUNNING" + jobs4[i].getName());
				
			}
		
		}
		
		// Let everyone know
		for (Iterator iterator = autoBuildJobCallbacks.iterator(); iterator.hasNext();) {
			AutoBuildJobCompletedCallback callback = (AutoBuildJobCompletedCallback) iterator.next();
			callback.autoBuildCompleted();
		}
		
	}

	/**
	 * Checks the auto build, referential validation and manual build families in that order and
	 * returns the first job that is running, waiting or sleeping, or null when none is.
	 */
	private Job isBuildJobRunning() {
		
		Job[] jobs1 = Platform.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD);
		
		if(jobs1!=null){
			if(jobs1.length > 0) {
				// This might be a bit of an over simplification, but if any likely auto build 
				// or referential or manual jobs are running, it's reasonable to say that we aren't done
				for (int i = 0; i < jobs1.length; i++) {
					Job job = jobs1[i];
					
					if(job.getState()!=Job.NONE){
						// it's RUNNING or (WAITING or SLEEPING), so STILL BUILDING
						return job;
					}
				}
			}
		}

		
		Job[] jobs2 = Platform.getJobManager().find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB);
		
		if(jobs2!=null){
			
			if(jobs2.length > 0) {
				// This might be a bit of an over simplification, but if any likely auto build 
				// or referential or manual jobs are running, it's reasonable to say that we aren't done
				for (int i = 0; i < jobs2.length; i++) {
					Job job = jobs2[i];
					
					if(job.getState()!=Job.NONE){
						// it's RUNNING or (WAITING or SLEEPING), so STILL BUILDING
						return job;
					}
				}
			}
		
		}
		
		
		Job[] jobs3 = Platform.getJobManager().find(ResourcesPlugin.FAMILY_MANUAL_BUILD);
		
		if(jobs3!=null){
			if(jobs3.length > 0) {
				// This might be a bit of an over simplification, but if any likely auto build 
				// or referential or manual jobs are running, it's reasonable to say that we aren't done
				for (int i = 0; i < jobs3.length; i++) {
					Job job = jobs3[i];
					
					if(job.getState()!=Job.NONE){
						// it's RUNNING or (WAITING or SLEEPING), so STILL BUILDING
						return job;
					}
				}
			}
		
		}
		
		return null;
		
	}
	
	/**
	 * Records the job's hash before adding the listener so that done() will recognise the job's
	 * completion; this also marks the build as in progress.
	 */
	public void registerAsListener(Job job){
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println("**** registering: " + job.getName());
		}
		Integer jobHash = new Integer(job.hashCode());		
		synchronized (jobList) {
			if(!jobList.contains(jobHash)){
				jobList.add(jobHash);
			}
		}
		
		job.addJobChangeListener(this);
		isBuilding=true;
	}
	
	/**
	 * Registering the same callback twice has no effect; callbacks are never removed.
	 */
	public void registerAutoBuildJobCompletedCallback(AutoBuildJobCompletedCallback callback) {
		
		if(!autoBuildJobCallbacks.contains(callback)) {
			autoBuildJobCallbacks.add(callback);
		}
		
	}
	
	public boolean isBuilding(){
		return isBuilding;
	}

}
