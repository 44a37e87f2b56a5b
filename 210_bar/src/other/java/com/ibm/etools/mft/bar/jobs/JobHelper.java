package com.ibm.etools.mft.bar.jobs;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.util.ProgressUtil;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;

public class JobHelper {
	/**
	 * Wait for the workspace auto-build to complete.
	 * It blocks until all of the auto build jobs have completed 
	 * or until the caller has been cancelled.
	 * @param monitor a progress monitor, or <code>null</code> 
	 * @see Job#join()
	 */
	public static void waitForAutoBuild(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		try {
			// Blocks until the auto build family is empty or the monitor is cancelled;
			// ProgressUtil supplies a monitor when null is passed.
			Platform.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
		} catch (InterruptedException e) {
			// interruption is ignored
		}
	}	
	
	 public static void waitForAutoBuild(IProgressMonitor monitor, AutoBuildJobCompletedCallback callback) {
		  if ( BARPlugin.getInstance().isBARDebugging() )
	            System.out.println("JobHelper: registering first auto build job, and register the callback object.");
		 
			/**
			 * Register a JobChangeListener to listen to an auto build job.
			 * If no auto build job is running, the callback is called right away.
			 */
			Job[] autoBuildFamilyJobs = Platform.getJobManager().find(ResourcesPlugin.FAMILY_AUTO_BUILD);
			// Only the first auto build job is watched; BuildJobListener then follows further
			// build-related jobs itself.
			if ( autoBuildFamilyJobs != null && autoBuildFamilyJobs.length > 0 ) {
				BuildJobListener.getInstance().registerAsListener(autoBuildFamilyJobs[0]);
				BuildJobListener.getInstance().registerAutoBuildJobCompletedCallback(callback);				
			}
			else 
				callback.autoBuildCompleted();
			
			if (BARPlugin.getInstance().isBARCmdLineDebugging())
				System.out.println("JobHelper: end of registration");
	 }
	 
	 public static void fullBuild() {
		 try {
			// Runs a full build synchronously; any failure is silently ignored.
			ResourcesPlugin.getWorkspace().build(IncrementalProjectBuilder.FULL_BUILD, new NullProgressMonitor());
		} catch (Exception e) {
		}
	 }

}
