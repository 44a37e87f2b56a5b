package com.ibm.etools.multicore.tuning.data;

import org.eclipse.core.runtime.IProgressMonitor;

/** The user cancelled a long-running task (its progress monitor was cancelled). */
public class UserCancelledException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserCancelledException() {
		super("Cancelled by the user"); //$NON-NLS-1$
	}

	/** Throws when the monitor has been cancelled. */
	public static void check(IProgressMonitor monitor) throws UserCancelledException {
		if (monitor != null && monitor.isCanceled()) {
			throw new UserCancelledException();
		}
	}
}
