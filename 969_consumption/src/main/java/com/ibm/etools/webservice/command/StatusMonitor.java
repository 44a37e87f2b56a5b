package com.ibm.etools.webservice.command;

import org.eclipse.core.runtime.IStatus;

/**
 * Receives the statuses a task reports while it runs and tells it whether it may go on.
 */
public interface StatusMonitor {

	/**
	 * Reports a status of the running task; returns whether the task may go on after it.
	 */
	public boolean reportStatus(IStatus status);

	/**
	 * Whether the task may go on: false once an error has been reported.
	 */
	public boolean canContinue();
}
