/*
 * Abstract base job that redeclares run as public so AggregateJob can call each job's run directly
 * with its own monitor.
 */
package com.ibm.etools.pushable.ui.jobs;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

public abstract class PushableJob extends Job {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved";
	
	public PushableJob(String name){
		super(name);
	}
	abstract public IStatus run(IProgressMonitor monitor);
}
