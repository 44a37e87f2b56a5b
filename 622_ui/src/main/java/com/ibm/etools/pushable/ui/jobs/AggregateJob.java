/*
 * Runs a fixed list of jobs in order, in the calling thread, as one job. Each job gets 1000 ticks
 * of a sub-monitor, and the run stops at the first status that is not OK.
 */
package com.ibm.etools.pushable.ui.jobs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

public class AggregateJob extends PushableJob {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved";
	private PushableJob[] _jobs;
	public AggregateJob(PushableJob[] jobs) {
		super("");
		_jobs = jobs;
	}
	
	@Override
	public IStatus run(IProgressMonitor monitor) {
		monitor.beginTask("", _jobs.length * 1000);
		try {
			for (PushableJob job : _jobs) {
				setName(job.getName());
				// A cancel status also ends the loop, so later jobs never run.
				IStatus result = job.run(new SubProgressMonitor(monitor, 1000));
				if (!result.isOK()) {
					return result;
				}
			}
		} finally {
			monitor.done();
		}
		return Status.OK_STATUS;
	}
}
