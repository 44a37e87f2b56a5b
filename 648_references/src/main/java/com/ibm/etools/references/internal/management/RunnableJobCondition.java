package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.internal.nls.Messages;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * The condition "the job has finished", for waiting on a job with {@link UISafeConditionalWait}.
 * When a waiter proxies, the job is run (if it has not started) so that it holds its rule.
 */
class RunnableJobCondition implements UISafeConditionalWait.ICondition {

	private final IRunnableJob job;

	RunnableJobCondition(IRunnableJob job) {
		this.job = job;
	}

	public boolean isReady() {
		return job.isFinished();
	}

	public void aboutToWait() {
		// nothing to prepare
	}

	public boolean tryWait(long timeout) throws InterruptedException, OperationCanceledException {
		Object sync = job.getSync();
		synchronized (sync) {
			if (!job.isFinished()) {
				sync.wait(Math.max(1, timeout));
			}
		}
		return job.isFinished();
	}

	public long getRemainingWorkBeforeReady() {
		return job.isFinished() ? 0 : 1;
	}

	public String getRemainingWorkLabel(long remaining) {
		return Messages.waitingForInit;
	}

	public void waitSuccess() {
		// the job finished
	}

	public ISchedulingRule getConflictingRule() {
		return job.getRule();
	}

	public boolean startProxy(long timeout) {
		if (!job.isStarted() && !job.isFinished()) {
			new JobRunner(job).runJob();
		}
		return true;
	}

	public void forceTerminateProxy() {
		job.cancel();
	}

	public String getDebugName() {
		return "Job " + job; //$NON-NLS-1$
	}
}
