package com.ibm.etools.references.internal.management;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.Logger;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This class handles the synchronization of a thread waiting until the wait condition is triggered. It handles both UI safe waits and scheduling
 * rule waits. It also handles nested waits.
 */
public class UISafeConditionalWait
{

	/**
	 * Last remaining-work count shown as a sub-task; the label is only refreshed when the count
	 * changes, so repeated waits with no progress don't spam the monitor. Starts at -1 so the
	 * first count is always shown.
	 */
	private long lastRemaining = -1;

	/**
	 * Threads that are currently waiting inside of this lock.
	 */
	private List<Thread> waitingThreads;

	/**
	 * The condition
	 */
	private final ICondition condition;

	public static interface ICondition
	{
		public boolean isReady();

		/**
		 * Called right before each wait attempt.
		 */
		public void aboutToWait();

		/**
		 * This method tries to wait for the condition with the specified timeout.
		 * 
		 * @param timeout
		 * @throws OperationCanceledException
		 * @throws InterruptedException
		 * @return whether the wait completed
		 */
		public boolean tryWait(long timeout) throws InterruptedException, OperationCanceledException;

		/**
		 * Return a rough number of units remaining.
		 */
		public long getRemainingWorkBeforeReady();

		/**
		 * Convert from the units returned by getRemainingWorkBeforeReady to a useful progress monitor message.
		 */
		public String getRemainingWorkLabel(long remaining);

		/**
		 * This method is called after a wait completed. This will do a sanity check that the condition actually is ok.
		 */
		public void waitSuccess();

		/**
		 * The conflicting scheduling rule that would be used to block the proxy wait job.
		 */
		public ISchedulingRule getConflictingRule();

		/**
		 * Start a new proxy job.
		 * 
		 * @return <code>true</code> if the proxy is terminatable, <code>false</code> if it is not.
		 */
		public boolean startProxy(long timeout);

		/**
		 * Force quit an existing proxy job.
		 */
		public void forceTerminateProxy();

		/**
		 * Get the name for debugging
		 */
		public String getDebugName();
	}

	public UISafeConditionalWait(ICondition condition)
	{
		this.condition = condition;
	}

	/**
	 * Created lazily under this object's lock so all callers share one list. The list is also
	 * synchronized, because add, remove and contains run outside this lock.
	 */
	public synchronized List<Thread> getWaitingThreads()
	{
		if (waitingThreads == null)
		{
			waitingThreads = Collections.synchronizedList(new ArrayList<Thread>());
		}
		return waitingThreads;
	}

	/**
	 * Waits until the condition is ready. If the calling thread holds no scheduling rule, a proxy job is started and the thread blocks on the
	 * condition's conflicting scheduling rule; otherwise, or for re-entrant calls, the thread waits on the condition directly.
	 * 
	 * @param timeout
	 * @param monitor
	 * @throws OperationCanceledException
	 */
	public void uiSafeWait(long timeout, IProgressMonitor monitor) throws OperationCanceledException
	{
		uiSafeWait(timeout, monitor, true, true);
	}

	/**
	 * Waits until the condition is ready. If the calling thread holds no scheduling rule and proxying is allowed, a proxy job is started and the
	 * thread blocks on the condition's conflicting scheduling rule; otherwise, or for re-entrant calls, the thread waits on the condition directly,
	 * optionally yielding the rule of the current job first.
	 * 
	 * @param timeout
	 * @param monitor
	 * @param canProxy
	 * @param canYield
	 * @throws OperationCanceledException
	 */
	public void uiSafeWait(long timeout, IProgressMonitor monitor, boolean canProxy, boolean canYield) throws OperationCanceledException
	{
		if (condition.isReady())
		{
			if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
				Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "WaitForCondition was ready without waiting (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
			return;
		}

		// Checked after the ready test, so a condition that is already met still returns normally
		// with a fatal error.
		if (ReferenceManager.getReferenceManager().hasFatalError())
		{
			// all indexing is broken anyway so just bail with an error
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.references", //$NON-NLS-1$
					"Attempt was made to wait for indexing on a database that has been disabled. Please rebuild the database before attempting this again. NOTE: In the future this message will be an exception.");
			Logger.log(Logger.Category.DEBUG, Logger.Severity.ERROR, Logger.Mode.DEV_MANDATORY, status);
			return;
		}

		// Read once, before the loop. Blocking on the conflicting rule is only valid when the
		// thread holds no rule; beginRule with an unrelated rule held would fail or deadlock.
		boolean convertToJobWithRule = Job.getJobManager().currentRule() == null;

		// Unknown total: each attempt takes one child tick, so progress shows activity rather than
		// a percentage.
		SubMonitor subMonitor = SubMonitor.convert(monitor, -1);

		boolean wasInterrupted = false;
		try
		{

			// Each pass is one timed attempt. A timed-out attempt just loops, so the only ways out
			// are readiness, cancellation or an exception from the condition.
			while (!condition.isReady())
			{

				if (subMonitor.isCanceled())
					throw new OperationCanceledException();

				if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
					Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "WaitForCondition is NOT ready. Waiting... (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
				condition.aboutToWait();

				boolean completedWait = false;
				try
				{
					List<Thread> threads = getWaitingThreads();
					// A thread already on the list is nested inside its own wait. Proxying again
					// would start a second proxy and block on the rule the outer wait is already
					// blocking on, so it waits on the condition directly.
					if (threads.contains(Thread.currentThread()))
					{
						// non-proxy wait. don't update our waitingThreads list, this may be a re-entrant call
						completedWait = nonProxyWait(timeout, MonitorPolicy.monitorFor(monitor, subMonitor.newChild(1)), canYield);
					}
					else
					{
						threads.add(Thread.currentThread());
						try
						{
							// should we proxy wait or non proxy wait
							if (convertToJobWithRule && canProxy && (InternalAPI.getWaitStrategy() == null || InternalAPI.getWaitStrategy().shouldProxy()))
							{
								completedWait = proxyWait(timeout, MonitorPolicy.monitorFor(monitor, subMonitor.newChild(1)));
							}
							else
							{
								completedWait = nonProxyWait(timeout, MonitorPolicy.monitorFor(monitor, subMonitor.newChild(1)), canYield);
							}
						}
						finally
						{
							// Removed in finally so a thrown cancellation doesn't leave this
							// thread marked as waiting; otherwise its next call would wrongly take
							// the re-entrant path.
							threads.remove(Thread.currentThread());
						}
					}
				}
				catch (InterruptedException e)
				{
					// Interruption is recorded, not propagated, and the loop continues; the flag
					// is restored in the outer finally so callers still see it.
					wasInterrupted = true;
				}
				finally
				{
					if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
						Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "Wait loop done (or timeout) Status: gotlock=" + completedWait + ", ready=" + condition.isReady() + "(" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
					// Runs even when an exception escapes the try block, as long as the wait had
					// already reported completion.
					if (completedWait)
					{
						condition.waitSuccess();
					}
				}
			}
		}
		finally
		{
			if (wasInterrupted)
			{
				Thread.currentThread().interrupt();
			}
			// Called on the caller's monitor, not just the sub-monitor, so the whole task is
			// finished on every exit path, including cancellation.
			if (monitor != null)
			{
				monitor.done();
			}
		}
	}

	/**
	 * Always returns false when the rule was won, so the caller never calls waitSuccess on this
	 * path; readiness is checked right here instead.
	 */
	private boolean proxyWait(long timeout, IProgressMonitor monitor) throws InterruptedException, OperationCanceledException
	{
		if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
			Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "WaitForCondition spawning wait job... (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$

		OperationCanceledException exception = null;

		// start up a proxy to take the scheduling rule
		boolean terminatable = condition.startProxy(timeout);
		// A proxy that can't be force-terminated can't be cleaned up on cancellation, so it falls
		// back to a direct wait without yielding.
		if (!terminatable)
			return nonProxyWait(timeout, monitor, false);

		try
		{
			// now block for it to finish
			// blocking on the whole scheduling rule - this might be a little heavy handed but its reliable (the scheduling system will take care of thread
			// joins etc)
			if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
				Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "WaitForCondition waiting on job using conflicting scheduling rule (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
			// Blocks until the proxy job, holding a conflicting rule, ends. The monitor lets the
			// wait be cancelled, which leads to the OperationCanceledException branch.
			Job.getJobManager().beginRule(condition.getConflictingRule(), monitor);
			if (!condition.isReady())
			{
				if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
					Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "WaitForCondition is not ready after successful blocked attemp, throwing OperationCanceledException... (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
				// The rule was won but the condition is still not met; this is treated as a
				// cancellation so the proxy is torn down.
				throw new OperationCanceledException();
			}
			else
			{
				if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
					Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "WaitForCondition wait job is done. Condition is ready. (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
			}
		}
		catch (OperationCanceledException e)
		{
			if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
				Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "Wait has been canceled, aborting... (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
			exception = e;

			// we've been cancelled and there were no results available from the instance so now the tricky part.
			// we try to terminate the thread that holds/should hold the rule
			condition.forceTerminateProxy();
			throw e;
		}
		finally
		{
			// Runs on every path, including a cancelled beginRule. Each beginRule must be paired
			// with endRule on the same thread.
			Job.getJobManager().endRule(condition.getConflictingRule());
		}
		return false;
	}

	private boolean nonProxyWait(long timeout, IProgressMonitor monitor, boolean canYield) throws InterruptedException
	{

		// Yielding lets other jobs that need this job's rule run while it waits. Those jobs may be
		// the work the condition is waiting on.
		if (canYield)
		{
			Job currentJob = Job.getJobManager().currentJob();
			if (currentJob != null)
			{
				Job yieldedTo = currentJob.yieldRule(monitor);
				if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER && yieldedTo != null)
				{
					Logger.trace(Logger.Category.DEBUG_WAITMANAGER, condition.getDebugName() + "Yielded to " + yieldedTo);
				}
			}
		}
		if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
			Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "Condition is re-entrant (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
		// Checked again here because a fatal error can occur between loop passes; it ends the wait
		// with a cancellation, unlike the early return in uiSafeWait.
		if (ReferenceManager.getReferenceManager().hasFatalError())
		{
			if (Logger.SHOULD_TRACE_DEBUG_WAITMANAGER)
				Logger.trace(Logger.Category.DEBUG_WAITMANAGER, "Condition has fatal error, aborting... (" + condition.getDebugName() + ")", (Throwable) null); //$NON-NLS-1$
			throw new OperationCanceledException();
		}
		else
		{
			// wait for any progress
			long remaining = condition.getRemainingWorkBeforeReady();
			if (lastRemaining != remaining)
			{
				if (monitor != null)
					monitor.subTask(condition.getRemainingWorkLabel(remaining));

				lastRemaining = remaining;
			}

			// A false result means the timeout passed, and the caller's loop just tries again.
			return condition.tryWait(timeout);
		}
	}
}
