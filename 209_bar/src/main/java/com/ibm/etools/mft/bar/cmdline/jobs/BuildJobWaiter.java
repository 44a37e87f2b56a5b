package com.ibm.etools.mft.bar.cmdline.jobs;

import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;

public class BuildJobWaiter {

	/**
	 * Counted in loop passes, each about one second of sleep, so 10 means roughly ten quiet
	 * seconds in a row.
	 */
	protected static final int TIMEOUT_THRESHOLD = 10;

	/**
	 * Utility method that waits for some of the build jobs in the workspace to finish.
	 * If there is none of the build jobs that this class has to wait for, then the waiter
	 * will finish automatically. If there is currently jobs that needs to be waited for, then
	 * the waiter will not finish until there is TIMEOUT_THRESHOLD seconds of contiguous period
	 * where no jobs this class would want to wait for are present.
	 * 
	 */
	public void waitForAutoBuild(){
		final String methodName = "waitForAutoBuild";
		
		BARTrace.debug(this.getClass(), methodName, "");
		List jobLists = new ArrayList();
		int timeOut = 0;
		// Only the first loop test reads this initial list; the loop recomputes it after each
		// sleep.
		Job[] jobs = Job.getJobManager().find(null);
		for (int i = 0; i < jobs.length; i++) {
			if (BuildJobListener.getInstance().shouldWaitForJob(jobs[i]) || 
					jobs[i].belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB) ||
					jobs[i].belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) ||
    				jobs[i].belongsTo(ResourcesPlugin.FAMILY_MANUAL_BUILD)
			) {
				jobLists.add(jobs[i].getName());
			} 
		}

		// The loop runs at least TIMEOUT_THRESHOLD passes even when no jobs are ever found, and
		// with steady jobs it never returns.
		while (jobLists.size() != 0 || (timeOut < TIMEOUT_THRESHOLD)) {
			BARTrace.debug(getClass(), methodName,"Number of jobs the class is waiting for waiting: " + jobLists.size());
			
			Job[] jobs2 = Job.getJobManager().find(null);
			BARTrace.debug(getClass(), methodName,"Current jobs in workspace: " + jobs2.length + ":  ");
			for (int i = 0; i < jobs2.length; i++) {
				BARTrace.debug(getClass(), methodName,jobs2[i].getName() + ", ");
			}
			BARTrace.debug(getClass(), methodName,"\n");

			try{
				// Sleep for 1 sec and see if anything else appears
				Thread.sleep(1000);
			} catch(InterruptedException ie){
				// ignore this
			}
			
			// The list is rebuilt from scratch so a job that has ended stops counting.
			jobLists.clear();
			Job[] jobs3 = Job.getJobManager().find(null);
			for (int i = 0; i < jobs3.length; i++) {
				if (BuildJobListener.getInstance().shouldWaitForJob(jobs3[i]) ||
						jobs3[i].belongsTo(URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB) ||
						jobs3[i].belongsTo(ResourcesPlugin.FAMILY_AUTO_BUILD) ||
	    				jobs3[i].belongsTo(ResourcesPlugin.FAMILY_MANUAL_BUILD)
				) {
					jobLists.add(jobs3[i].getName());
				} 
			}
			
			BARTrace.debug(getClass(), methodName,"*** Jobs to wait: " + jobLists);

			// Any matching job resets the quiet counter, e.g. jobs at passes 1-4 and none after
			// give an exit at pass 14.
			if (jobLists.size() == 0){
				timeOut = timeOut + 1;
				BARTrace.debug(getClass(), methodName,"*** There are no jobs to wait change the counter waitCounter is: "+ timeOut);
			}
			else {
				BARTrace.debug(getClass(), methodName,"Resetting the counter from "+timeOut + " to 0.");
				timeOut = 0;
			}
		}
		BARTrace.debug(getClass(), methodName,"Build Job Waiter completes.");
		BARTrace.debug(getClass(), methodName,"Waited for the next job for " + timeOut + " seconds.");
		
		Job[] jobs4 = Job.getJobManager().find(null);
		BARTrace.debug(getClass(), methodName,"Current jobs in workspace: " + jobs4.length + ":  ");
		for (int i = 0; i < jobs4.length; i++) {
			BARTrace.debug(getClass(), methodName,jobs4[i].getName() + ", ");
		}
		BARTrace.debug(getClass(), methodName,"\n");
		
		jobLists.clear();
	}
}
