package com.ibm.etools.webservice.command;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * A command that reports its progress and its statuses: the status found when it was checked for
 * execution, and the status its execution came to.
 */
public interface ProgressCommand {

	public void setProgressMonitor(IProgressMonitor monitor);

	public IProgressMonitor getProgressMonitor();

	public void setStatusMonitor(StatusMonitor monitor);

	public StatusMonitor getStatusMonitor();

	/**
	 * The status found by canExecute().
	 */
	public IStatus getReadyStatus();

	/**
	 * The status the last execution came to: the most severe one reported, OK if none.
	 */
	public IStatus getResultStatus();
}
