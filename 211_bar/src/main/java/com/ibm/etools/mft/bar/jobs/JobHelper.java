/*
 * Waits on and starts workspace builds through the Eclipse job manager. One overload blocks by
 * joining the auto-build job family. The callback overload does not block: it links the first
 * auto-build or referential validation job to the BuildJobListener singleton so the callback fires
 * when builds finish, or fires it at once when there is nothing to wait for. fullBuild runs a full
 * workspace build.
 */
package com.ibm.etools.mft.bar.jobs;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.uri.URIPlugin;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;

public class JobHelper {
	
	/**
	 * Blocks until every job in the auto-build family has finished; an interrupt ends the wait
	 * early with no signal to the caller.
	 */
	public static void waitForAutoBuild(IProgressMonitor progressMon) {
		IProgressMonitor monitor = ProgressUtil.getMonitorFor(progressMon);
		// wait for all auto build job to finish
		try {
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
		} catch (InterruptedException e) {
		}	
	}
	
	public static void waitForAutoBuild(IProgressMonitor progressMon, AutoBuildJobCompletedCallback callback) {
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println("JobHelper.waitForAutoBuild: registering first auto/referential validation build job, and register the callback object."); //$NON-NLS-1$
		}
		// find the first auto build job, and register the call back
		Job autoBuildJob = null;

		// Passing null to find returns every job the manager knows about, so the scan covers all
		// families.
		Job[] jobs = Job.getJobManager().find(null);
		for (int i = 0; i < jobs.length; i++) {
			Job aJob = jobs[i];
			
			if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
				System.out.println("JobHelper.waitForAutoBuild: Looking at this job:" + aJob.getName()); //$NON-NLS-1$
			}

			// Only the first matching job is registered, because BuildJobListener picks up later
			// running build jobs itself when this one finishes. Manual build jobs are not
			// registered here.
			if (aJob.belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) || aJob.belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB)) {
				if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
					System.out.println("--It belongs to the autobuild or referential validation family. Register this one."); //$NON-NLS-1$
				}
				autoBuildJob = aJob;
				break;
			} else if(aJob.belongsTo(ResourcesPlugin.FAMILY_MANUAL_BUILD)) {
				if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
					System.out.println("--It belongs to the manual build. Don't do anything."); //$NON-NLS-1$
				}
			} else {
				if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
					System.out.println("--Not sure where this job belongs to. Don't do anything."); //$NON-NLS-1$
				}
			}
		}

		
		if (autoBuildJob != null) {
			if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
				System.out.println("JobHelper.waitForAutoBuild: Registering this job: " + autoBuildJob.getName()); //$NON-NLS-1$
			}
			BuildJobListener.getInstance().registerAsListener(autoBuildJob);
			// The listener stores each distinct callback once, so repeated calls with the same
			// object do not make it fire twice.
			BuildJobListener.getInstance().registerAutoBuildJobCompletedCallback(callback);
		} else {
			// With no job to follow, the callback runs synchronously on the calling thread before
			// this method returns.
			if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
				System.out.println("JobHelper.waitForAutoBuild: No job to register. Handle callback immediately."); //$NON-NLS-1$
			}
			// handle it immediately
			callback.autoBuildCompleted();
		}
		if (BARPlugin.getInstance().isBARCmdLineDebugging()) {
			System.out.println("JobHelper: end of registration"); //$NON-NLS-1$
		}
	}
	
	public static void fullBuild() {
		try {
			// Runs a FULL_BUILD of the whole workspace with no progress reporting; any exception
			// is swallowed, so callers cannot tell whether it succeeded.
			ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());
		} catch (Exception e) {
		}
	}

}
