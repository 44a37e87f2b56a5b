package com.ibm.etools.mft.jcn.ui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Runs a workspace runnable as one workspace operation under the given scheduling rule, so it can
 * be passed to a wizard container's run method. A CoreException of the runnable is passed on as
 * an InvocationTargetException, a cancel as an InterruptedException.
 */
public class WorkbenchRunnableAdapter implements IRunnableWithProgress {

	private final IWorkspaceRunnable ivWorkspaceRunnable;

	private final ISchedulingRule ivRule;

	public WorkbenchRunnableAdapter(IWorkspaceRunnable runnable, ISchedulingRule rule) {
		ivWorkspaceRunnable = runnable;
		ivRule = rule;
	}

	public ISchedulingRule getSchedulingRule() {
		return ivRule;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			ResourcesPlugin.getWorkspace().run(ivWorkspaceRunnable, ivRule, IWorkspace.AVOID_UPDATE, monitor);
		} catch (OperationCanceledException e) {
			throw new InterruptedException(e.getMessage());
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		}
	}
}
