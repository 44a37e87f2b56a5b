/*
 * Records per-job activity from the Eclipse job framework. Constructing the manager registers it
 * as a job change listener, and release unregisters it. Running, sleeping and done events each
 * look up or create a JobWrapper for the event's job in a shared map and update it; scheduled,
 * aboutToRun and awake events are ignored. Callers read the collected wrappers through iterator
 * and empty the map with clear.
 */
package com.ibm.etools.performance.monitor.core.internal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;

public final class JobManager implements IJobChangeListener {

	private final Map<Job, JobWrapper> _jobs = new HashMap<Job, JobWrapper>(200);
	
	public JobManager() {
		init();
	}
	
	private void init() {
		IJobManager jm = Job.getJobManager();
		jm.addJobChangeListener(this);
	}
	
	public void release() {
		IJobManager jm = Job.getJobManager();
		jm.removeJobChangeListener(this);
	}
	

	public void aboutToRun(IJobChangeEvent event) {
	}


	public void awake(IJobChangeEvent event) {
	}


	public void done(IJobChangeEvent jce) {
		Job job = jce.getJob();
		JobWrapper jw = findWrapper(job);
		jw.finished(job.getResult());
	}


	public void running(IJobChangeEvent jce) {
		Job job = jce.getJob();
		JobWrapper jw = findWrapper(job);
		jw.startedRunning();
	}


	public void scheduled(IJobChangeEvent event) {
	}


	public void sleeping(IJobChangeEvent jce) {
		Job job = jce.getJob();
		JobWrapper jw = findWrapper(job);
		jw.startedSleeping();
	}
	
	/**
	 * Synchronized so that two concurrent events cannot create two wrappers for one job. A job
	 * first seen in any event gets its wrapper, and so its start time, at that moment.
	 */
	private synchronized JobWrapper findWrapper(Job job) {
		JobWrapper jw = _jobs.get(job);
		if (jw == null) {
			jw = new JobWrapper(job);
			_jobs.put(job,jw);
		}
		return jw;
	}

	
	public Iterator<JobWrapper> iterator() {
		return _jobs.values().iterator();
	}

	public synchronized void clear() {
		_jobs.clear();
	}

}
