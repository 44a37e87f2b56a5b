/*
 * Blocks the calling thread until the workspace's automatic build work has settled, by pairing a
 * completion callback with a polling loop. waitForAutoBuild hands the callback to JobHelper, which
 * either attaches it to the BuildJobListener singleton or runs it at once. The callback and the
 * loop share the autoBuildCompleted flag. The loop wakes once a second and stops when the flag is
 * set or a timeout count is passed.
 */
package com.ibm.etools.mft.bar.jobs;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;

public class BuildJobWaiter {
	
	 /**
	  * Number of one-second polls with no job worth waiting for that are tolerated; the loop ends
	  * once the count goes above it, so 61 such polls, about a minute, end the wait.
	  */
	 protected static final int TIMEOUT_THRESHOLD = 60;

	/**
	 * Set by the callback, possibly from a job thread, when BuildJobListener reports completion;
	 * waitForAutoBuild clears it first so a true value left by an earlier call cannot end this
	 * wait early.
	 */
	private boolean autoBuildCompleted = true;
	
	public void waitForAutoBuild() {

		if (BARPlugin.getInstance().isBARCmdLineDebugging()) { 
			System.out.println("BuildJobWaiter: setting up callback "); //$NON-NLS-1$
		}
		autoBuildCompleted = false;
		AutoBuildJobCompletedCallback callback = new AutoBuildJobCompletedCallback(){
			public void autoBuildCompleted() {
				if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
					System.out.println("BuildJobWaiter callback is called."); //$NON-NLS-1$
				}
				autoBuildCompleted = true;
			}
		};
		
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println("BuildJobWaiter: passing callback to JobHelper "); //$NON-NLS-1$
		}
		// If no auto-build or referential validation job exists right now, the callback has
		// already run inside this call, and the loop below never executes.
		JobHelper.waitForAutoBuild(null, callback);
		
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println(""); //$NON-NLS-1$
		}
		boolean keepLooping = true;
		int shouldWaitCounter = 0;
		while (autoBuildCompleted != true && keepLooping) {
			// An interrupt during the sleep is ignored and the loop simply polls again.
			try {
				if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
					List jobList = BuildJobListener.getInstance().getJobList();
					System.out.println("Number of jobs that Joblistener is waiting: " + jobList.size()); //$NON-NLS-1$
					Job[] jobs2 = Job.getJobManager().find(null);
					System.out.print("Current jobs in workspace: " + jobs2.length + ":  "); //$NON-NLS-1$ //$NON-NLS-2$
					for (int i = 0; i < jobs2.length; i++) {
						System.out.print(jobs2[i].getName() + ", "); //$NON-NLS-1$
					}
					System.out.print("\n"); //$NON-NLS-1$
				}
				Thread.sleep(1000);
				Job[] jobs = Job.getJobManager().find(null);
				boolean waitingForAJobToBeDone = false;
				for (int i = 0; i < jobs.length; i++) {
					// Reassigned for each job, and the scan breaks on the first match, so after
					// the loop it is true exactly when some job is the JRE update or workspace
					// notify job, or is in the referential validation or auto-build family.
					waitingForAJobToBeDone = 
						BuildJobListener.getInstance().shouldWaitForJob(jobs[i])
								||
								jobs[i].belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB) ||
								jobs[i].belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD);
						
					if (waitingForAJobToBeDone) {
						break;
					}
				}
				// The counter is never reset, so idle polls add up across the whole wait even when
				// waited-for jobs come and go between them.
				if (!waitingForAJobToBeDone) {
					shouldWaitCounter++;
				}
				if (shouldWaitCounter>TIMEOUT_THRESHOLD) {
					keepLooping = false;
					if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
						System.out.println("Terminating build job waiter because there is no jobs we should be waiting for"); //$NON-NLS-1$
					}
				}
				if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
					System.out.println("*** shouldWaitCounter is: " + shouldWaitCounter);	 //$NON-NLS-1$
				}
					
			} catch (InterruptedException e) {
			}
		}
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println("Build Job Waiter completes."); //$NON-NLS-1$
			Job[] jobs = Job.getJobManager().find(null);
			System.out.print("Current jobs in workspace: " + jobs.length + ":  ");			 //$NON-NLS-1$ //$NON-NLS-2$
			for (int i = 0; i < jobs.length; i++) {
				
				System.out.print(jobs[i].getName() + ", "); //$NON-NLS-1$
			}
			System.out.print("\n"); //$NON-NLS-1$
		}
	}

}
