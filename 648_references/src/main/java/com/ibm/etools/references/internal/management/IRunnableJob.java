/*
 * Contract that lets JobRunner either schedule a job or run it directly, and wait on getSync()
 * until isStarted() or isFinished() changes.
 */
package com.ibm.etools.references.internal.management;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

public interface IRunnableJob {

	boolean cancel();

	IStatus run(IProgressMonitor progressMonitor);

	void schedule();
	
	void schedule(long delay);

	void join() throws InterruptedException;

	ISchedulingRule getRule();

	Object getSync();

	boolean isStarted();

	boolean isFinished();
}
