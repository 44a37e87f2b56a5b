package com.ibm.etools.mft.bar.cmdline.jobs;

import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;

/**
 * 
 * Helper methods for building the workspace and waiting for build jobs.
 *
 */
public class JobHelper {

	/**
	 * Wait for auto build job to finish.
	 * 
	 * @param monitor progress monitor to report to
	 */
	public static void waitForAutoBuild(IProgressMonitor monitor) {
		IProgressMonitor subMonitor = ProgressUtil.getMonitorFor( monitor );		
		try {
			// Blocks until no auto build family jobs remain; the monitor can cancel the join.
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, subMonitor);
		} catch (InterruptedException e) {
			// Ignore the interruption and go back to work
		}
	}
	
	public static void fullBuild(){
		try{
			ResourcesPlugin.getWorkspace().build(
				IncrementalProjectBuilder.FULL_BUILD, 
				new NullProgressMonitor());
		} catch(Exception e){
			// Ignore
		}
	}
	
	/**
	 * Waits for auto build job to finish and then call a callback. 
	 * 
	 * @param monitor
	 * @param callback
	 */
	public static void waitForAutoBuild(IProgressMonitor monitor, AutoBuildJobCompletedCallback callback) {
		BARTrace.info("JobHelper:waitForAutoBuild");
		BARTrace.info("JobHelper: registering first auto build job, and register the callback object");
	
		// Find the auto build or referential validation job
		Job[] jobs = Job.getJobManager().find(null);
		Job currentJob = null;
		for (int i=0; i<jobs.length; i++) {
			// Only the first auto build or referential validation job is kept; a non-matching job
			// is cleared below so the loop ends with null when nothing matches.
			currentJob = jobs[i];
		
			if (BARTrace.debugMode()) BARTrace.print("JobHelper.waitForAutoBuild: Looking at this job:" + currentJob.getName());
			
			if (currentJob.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) || 
			    currentJob.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB) ) {
				if (BARTrace.debugMode()) BARTrace.print("--It belongs to the autobuild or referential validation family. Register this one.");
				break;
			}
			else if(currentJob.belongsTo(ResourcesPlugin.FAMILY_MANUAL_BUILD)) {
				if (BARTrace.debugMode()) BARTrace.print("--It belongs to the manual build. Don't do anything.");
			}
			else {
				if (BARTrace.debugMode()) BARTrace.print("--Not sure where this job belongs to. Don't do anything.");
			}
			currentJob = null;
		}
		
		if (currentJob != null) {
			BARTrace.info("JobHelper.waitForAutoBuild: Registering this job: " + currentJob.getName());
			// The job is registered before the callback; if it ends in between, done() runs before
			// the callback is present and it may never be called.
			BuildJobListener.getInstance().registerAsListener(currentJob);
			BuildJobListener.getInstance().registerAutoBuildJobCompletedCallback(callback);
		}
		else {
			BARTrace.info("JobHelper.waitForAutoBuild: No job to register. Handle callback immediately.");
			// With nothing to wait for, the callback runs on the calling thread before this method
			// returns.
			callback.autoBuildCompleted();
		}
		BARTrace.info("JobHelper: end of registration");
	}

}
