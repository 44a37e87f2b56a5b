package com.ibm.etools.j2ee.common.ui;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * A workspace modify operation made of runnables: they run one after the other, in the order they
 * were added, inside one workspace operation (resource change events are sent once, at the end).
 */
public class WorkspaceModifyComposedOperation extends WorkspaceModifyOperation {

	private final List runnables = new ArrayList();

	public WorkspaceModifyComposedOperation() {
		super();
	}

	/** Adds a runnable to run after those added before; returns whether it was added. */
	public boolean addRunnable(IRunnableWithProgress runnable) {
		return runnable != null && runnables.add(runnable);
	}

	protected void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		monitor.beginTask("", runnables.size()); //$NON-NLS-1$
		try {
			for (int i = 0; i < runnables.size(); i++) {
				if (monitor.isCanceled())
					throw new InterruptedException();
				((IRunnableWithProgress) runnables.get(i)).run(new SubProgressMonitor(monitor, 1));
			}
		} finally {
			monitor.done();
		}
	}
}
