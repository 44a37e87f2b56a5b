package com.ibm.etools.mft.bar.cmdline.jobs;

import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.uri.URIPlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;

/**
 * Job change listener that tracks build jobs and notifies the registered
 * callbacks once all of them are done.
 *
 */
public class BuildJobListener extends 
								JobChangeAdapter 
{	
    public static final String copyright = 
            "Licensed Material - Property of IBM " +
            " 5724-I66 (C) Copyright IBM Corporation 2009, 2015 - All Rights Reserved. Note to U.S. Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Lazily created in getInstance with no synchronization, so it is only a single instance while
     * getInstance is not raced from several threads.
     */
    private static BuildJobListener instance = null;

    /**
     * Holds Integer hash codes of tracked jobs, not Job objects; two distinct jobs with equal hash
     * codes count as one entry.
     */
    private List jobList = new ArrayList();
    private List autoBuildJobCallbacks = new ArrayList();
    private boolean isBuilding = false;
    /**
     * True while this instance is attached to the job manager as a global listener rather than to
     * single jobs; done() uses it to defer notification until the next build job starts.
     */
    private boolean isListeningToJobManager = false;

    /**
   	 * Singelton pattern.
   	 */
   	private BuildJobListener() {
		super();
	}	
	
    /**
     * Get the singleton instance of <code>BuildJobListener</code>
     * @return
     */
    public static BuildJobListener getInstance(){
        if (instance == null){
            instance =  new BuildJobListener();
        }
        return instance;
    }

    /**
     * When any Job starts, I check to see if it is an Autobuild, if so and that one
     * hasn't already been registered then register it.
     */
    public void running(IJobChangeEvent event) {

        Job job = event.getJob();
        // Must box the hash code the same way as registerAsListener and done, since the list
        // membership tests compare Integer values.
        Integer hashCode = new Integer(job.hashCode());
        if (   (job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) ||
        		job.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB) ||
        		shouldWaitForJob(job)) &&
              !jobList.contains(hashCode) )
        {
        	// Stop listening to the job manager and track this job directly
        	Job.getJobManager().removeJobChangeListener(this);
        	// Reset here because running() only fires while attached to the job manager, and it
        	// detaches before tracking the job itself.
        	isListeningToJobManager = false;
        	registerAsListener(job);
        }
    }	

    /**
     * Sent when a job has completed execution. 
     */
    public void done(IJobChangeEvent event) {		
    	Job job = event.getJob();
    	Integer hashCode = new Integer(job.hashCode());
    	boolean remove = false;
    	// The list is synchronized on for contains/remove, but running() reads it without the
    	// lock.
    	synchronized(jobList) {
    		if(jobList.contains(hashCode)) {
    			remove = true;
    			jobList.remove(hashCode);
    		}
    		else {
    			// Events for jobs that are not tracked end here, so callbacks fire only when a
    			// tracked job finishes.
    			return;
    		}
		}
    	
    	if (remove) {
    		event.getJob().removeJobChangeListener(this);
    	}
    	
    	// Check if there is build job running 
		Job buildJobRunning = isBuildJobRunning(); 
    	// A still-active build job postpones completion: it is tracked instead and done() runs
    	// again when it ends.
    	if (buildJobRunning != null) {
    		registerAsListener(buildJobRunning);
    		return;
    	}
    	
    	if (job.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB) || shouldWaitForJob(job)) {
    		// While waiting for a follow-up auto build, the end of a validation or listed job must
    		// not fire the callbacks.
    		if (isListeningToJobManager) {
    			return;
    		}	
    	}

    	// Check the auto build job's buildNeeded flag through reflection to find out whether another build follows.
    	if (job.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD)) {
    		if (isListeningToJobManager) {
    			return;
    		}	
    		try {
				// Reads a non-public field of the auto build job by name; if the field is absent
				// or not a Boolean, the Throwable is swallowed and the build counts as finished.
				Field buildNeeded = job.getClass().getDeclaredField("buildNeeded");
				buildNeeded.setAccessible(true);
				boolean needed = ((Boolean)buildNeeded.get(job)).booleanValue();
				if (needed) {
					// Let the job manager tell us when the next build job starts.
					Job.getJobManager().addJobChangeListener(this);
					// Stays attached until running() sees the next matching job start and switches
					// to tracking it directly.
					isListeningToJobManager = true;
					return;
				}
			} 
    		catch (Throwable e) {
				// IGNORE
			}
    	}
    	    	
    	// Reached only once no tracked or active build job remains; the job listings below only
    	// write trace output.
    	isBuilding = false;
    	BARTrace.debug(getClass(), "done", "\nBuildJobListener: ALL auto builds are done!");
    	IJobManager jobManager = Job.getJobManager();
    	Job[] jobsAutoBuild = jobManager.find(ResourcesPlugin.FAMILY_AUTO_BUILD);
    	Job[] jobsReferential = jobManager.find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB);
    	Job[] jobsManualBuild = jobManager.find(ResourcesPlugin.FAMILY_MANUAL_BUILD);
    	Job[] jobsAll = jobManager.find(null);
    	for (int i=0; i<jobsAutoBuild.length; i++) {    		
    		BARTrace.debug(getClass(), "done", "AUTO BUILD JOB RUNNING"+jobsAutoBuild[i].getName());
    	}
    	for (int i=0; i<jobsReferential.length; i++) {    		
    		BARTrace.debug(getClass(), "done", "REFER JOB RUNNING"+jobsReferential[i].getName());
    	}
    	for (int i=0; i<jobsManualBuild.length; i++) {    		
    		BARTrace.debug(getClass(), "done", "MANUAL BUILD JOB RUNNING"+jobsManualBuild[i].getName());
    	}    	
    	for (int i=0; i<jobsAll.length; i++) {    		
    		BARTrace.debug(getClass(), "done", "ANY JOB RUNNING"+jobsAll[i].getName());
    	}    	
    	// Callbacks are kept after being called, so each later completion calls every registered
    	// callback again.
    	Iterator iterator = autoBuildJobCallbacks.iterator();
    	while (iterator.hasNext()) {
    		AutoBuildJobCompletedCallback callback = (AutoBuildJobCompletedCallback)iterator.next();
    		callback.autoBuildCompleted();
    	}
    }		
    
    // Have any build jobs been registered as running
	private Job isBuildJobRunning() {
		IJobManager jobManager = Job.getJobManager();
		
		// Check auto build job
    	Job[] jobs = jobManager.find(ResourcesPlugin.FAMILY_AUTO_BUILD);
    	if ((jobs != null) && (jobs.length > 0)) {
			for (int i=0; i<jobs.length; i++) {
				Job job = jobs[i];
				// Job.NONE means not waiting, sleeping or running; any other state counts as
				// active.
				if (job.getState() != Job.NONE) {
					return job;
				}
			} 
		}

    	// Check referential validation job
		jobs = jobManager.find(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB);
    	if ((jobs != null) && (jobs.length > 0)) {
			for (int i=0; i<jobs.length; i++) {
				Job job = jobs[i];
				if (job.getState() != Job.NONE) {
					return job;
				}
			} 
		}
		
    	// Check manual build jobs
		jobs = jobManager.find(ResourcesPlugin.FAMILY_MANUAL_BUILD);
    	if ((jobs != null) && (jobs.length > 0)) {
			for (int i=0; i<jobs.length; i++) {
				Job job = jobs[i];
				if (job.getState() != Job.NONE) {
					return job;
				}
			} 
		}
		
		// Check any job that we need to wait
		jobs = jobManager.find(null);
    	if ((jobs != null) && (jobs.length > 0)) {
			for (int i=0; i<jobs.length; i++) {
				Job job = jobs[i];
				// Scanning all jobs catches the class-name matches from shouldWaitForJob, which
				// belong to no build family.
				if (job.getState() != Job.NONE && shouldWaitForJob(job)) {
					return job;
				}
			} 
		} else {
			return null;
		}
		
		return null;
	}

    /**
     * registerAsListener
     * 
     * @param job
     */
    public void registerAsListener(Job job) {
    	BARTrace.debug(getClass(), "registerAsListener", "**** registering: " + job.getName());
    	Integer hashCode = new Integer(job.hashCode());
    	synchronized(jobList) {
    		// Duplicate hash codes are not added, but a listener is attached on every call; the
    		// job's listener list decides whether it is doubled.
    		if(!jobList.contains(hashCode))
    			jobList.add(hashCode);
		}
    	job.addJobChangeListener(this);
    	// Set before the job finishes and cleared only in done() once nothing is left to wait for.
    	isBuilding = true;
    }
    
    /**
     * Register the callback that should be called when auto build job completes.
     * 
     * @param callback the callback
     */
    public void registerAutoBuildJobCompletedCallback(AutoBuildJobCompletedCallback callback) {
    	if (!autoBuildJobCallbacks.contains(callback)) {
    		autoBuildJobCallbacks.add(callback);
    	}
    }
    
    /**
     * Returns true if auto build job is still running.
     */
    public boolean isBuilding() {
    	return isBuilding;
    }

	public List getJobList() {
		return jobList;
	}
	
	/**
	 * Checks if the job should be waited for.
	 * 
	 * @param job
	 * @return
	 */
	public boolean shouldWaitForJob(Job job) {
    	String clazzName = job.getClass().getName();
    	// Matches exact runtime class names, including nested classes after '$'; a subclass or
    	// renamed class will not match.
    	if (NOTIFY_JOB_CLASS_NAME.equals(clazzName) ||
    		UPDATEJREJOB_CLASS_NAME.equals(clazzName) ||
    		REMAINING_INITIALIZATION_JOB.equals(clazzName) ||
    		GRAPH_UPDATE_JOB.equals(clazzName)) {
    		return true;
    	}
    	
    	return false;
	}
	
	private final static String NOTIFY_JOB_CLASS_NAME = "org.eclipse.core.internal.events.NotificationManager$NotifyJob";
	private final static String UPDATEJREJOB_CLASS_NAME = "org.eclipse.jdt.internal.launching.LaunchingPlugin$JREUpdateJob";
	private final static String REMAINING_INITIALIZATION_JOB = "com.ibm.etools.mft.node.NodeToolingPlugin$RemainingInitializationJob";
	private final static String GRAPH_UPDATE_JOB = "org.eclipse.wst.common.componentcore.internal.builder.DependencyGraphImpl$GraphUpdateJob";
}
