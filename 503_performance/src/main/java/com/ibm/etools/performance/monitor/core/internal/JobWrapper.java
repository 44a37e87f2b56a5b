/*
 * Holds timing and counters for one job. Creation stamps the wall-clock start and, when a current
 * thread is available, that thread's id and CPU time. startedRunning and startedSleeping count
 * events, and finished stamps the end time, the job's result and a second CPU reading on the same
 * thread.
 */
package com.ibm.etools.performance.monitor.core.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

public class JobWrapper {
	private Job _job;

	private long _started;
	private long _finished;
	private int _running;
	private int _sleeping;
	private IStatus _result;
	
	/**
	 * Stays -1 when no thread was captured, in which case finished takes no CPU reading.
	 */
	private long _threadId = -1L;
	private long _startCPU;
	private long _finishedCPU;
	
	public JobWrapper(Job job) {
		super();
		_job = job;
		
		_started = System.currentTimeMillis();
		
		Thread t = Thread.currentThread();
		if (t != null) {
			Java5Support java5Support = Java5Support.instance();
			_threadId = java5Support.getThreadId(t);
			_startCPU = java5Support.getThreadCpuTime(_threadId);
		}
	}
	
	public void startedRunning() {
		_running++;
	}
	
	public void startedSleeping() {
		_sleeping++;
	}
	
	public void finished(IStatus result) {
		_finished = System.currentTimeMillis();
		_result = result;
		
		if (_threadId != -1L) {
			_finishedCPU = Java5Support.instance().getThreadCpuTime(_threadId);
		}
	}
	
	/**
	 * Either CPU reading at -1 yields -1; otherwise the result is the difference, so 900 at start
	 * and 1400 at finish gives 500.
	 */
	public long getCPU() {
		if (_startCPU == -1L) {
			return -1L;
		}
		if (_finishedCPU == -1L) {
			return -1L;
		}
		return _finishedCPU - _startCPU;
	}

	public long getFinished() {
		return _finished;
	}

	public Job getJob() {
		return _job;
	}

	public IStatus getResult() {
		return _result;
	}

	public int getRunning() {
		return _running;
	}

	public int getSleeping() {
		return _sleeping;
	}

	public long getStarted() {
		return _started;
	}

	public long getFinishedCPU() {
		return _finishedCPU;
	}

	public long getStartCPU() {
		return _startCPU;
	}

	public long getThreadId() {
		return _threadId;
	}
	
	
}
