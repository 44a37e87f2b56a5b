package com.ibm.etools.references.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Shows a running {@link InternalReferencesJob} in the platform's progress reporting: while the
 * task runs on an indexer thread, this job runs too, hands its progress monitor to the task and
 * ends with the task's status. Canceling this job cancels the task.
 */
public class ReferencesMonitoringJob extends Job {

	private final InternalReferencesJob task;

	private IStatus result;

	private boolean running;

	public ReferencesMonitoringJob(InternalReferencesJob task) {
		super(task.getName());
		this.task = task;
		setSystem(task.isSystem());
	}

	/**
	 * The task started running on the thread.
	 */
	public void started(Thread thread) {
		synchronized (this) {
			result = null;
			running = true;
		}
		setSystem(task.isSystem());
		setUser(task.isUser());
		schedule();
	}

	/**
	 * The task ended with the status.
	 */
	public void ended(IStatus status) {
		synchronized (this) {
			result = status;
			running = false;
			notifyAll();
		}
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		task.setMonitor(monitor);
		try {
			synchronized (this) {
				while (running) {
					try {
						wait(500);
					}
					catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
				}
				IStatus s = result;
				return s == null || s.getSeverity() == IStatus.CANCEL ? Status.OK_STATUS : s;
			}
		}
		finally {
			task.setMonitor(null);
		}
	}

	@Override
	protected void canceling() {
		task.cancel();
	}

	@Override
	public boolean belongsTo(Object family) {
		return task.belongsTo(family);
	}
}
