/*
 * Stand-in for the maker's early Web Tools platform (com.ibm.wtp.common.operation), which no registry serves: the base of a workspace operation: run executes it.
 */
package com.ibm.wtp.common.operation;

import java.lang.reflect.InvocationTargetException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public abstract class WTPOperation {

	/** Runs the operation; a CoreException it throws comes back wrapped. */
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			execute(monitor == null ? new NullProgressMonitor() : monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}

	protected abstract void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException;
}
