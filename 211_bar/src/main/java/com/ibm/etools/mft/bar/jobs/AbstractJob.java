/*
 * Written for this build: the base of the BAR tools' background jobs (220_ext's RefreshBARFileJob,
 * 333_unittest's SendMessageOperationJob). A subclass does its work in doRun; an exception thrown
 * there ends the job with an error status named by getStatusName.
 */
package com.ibm.etools.mft.bar.jobs;

import com.ibm.etools.mft.bar.util.StatusUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public abstract class AbstractJob extends Job {

	public AbstractJob(String name) {
		super(name);
	}

	protected abstract IStatus doRun(IProgressMonitor monitor) throws Exception;

	/** The name the error status of a failed run starts with; "" for none. */
	protected abstract String getStatusName();

	protected final IStatus run(IProgressMonitor monitor) {
		try {
			IStatus status = doRun(monitor);
			return status == null ? Status.OK_STATUS : status;
		} catch (OperationCanceledException e) {
			return Status.CANCEL_STATUS;
		} catch (Exception e) {
			String name = getStatusName();
			String message = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
			return StatusUtil.createErrorStatus(name == null || name.length() == 0 ? message : name + ": " + message, e);
		}
	}
}
