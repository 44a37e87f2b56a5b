/*
 * Runs this operation's execute step, then each appended operation in append order, inside one
 * progress monitor where every step gets an equal 100-unit share. An appended operation is started
 * through run, so its own appended chain runs within its share. A CoreException from execute
 * becomes InvocationTargetException and an OperationCanceledException becomes
 * InterruptedException, so the first failure ends the chain and later operations never start. run
 * does not read the data model; it is only held for subclasses.
 */
package com.ibm.etools.common.frameworks.internal.datamodel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * An operation on a data model. run executes this operation, then the operations appended to it, in
 * order, each with its share of the progress monitor; the first failure stops the chain.
 */
public abstract class WTPOperation implements IRunnableWithProgress {

	private WTPOperationDataModel operationDataModel;
	/**
	 * Owned by this operation; getAppendedOperations hands out copies, so callers cannot change
	 * the chain except through append.
	 */
	private final List appendedOperations = new ArrayList();

	public WTPOperation() {
		super();
	}

	public WTPOperation(WTPOperationDataModel operationDataModel) {
		super();
		this.operationDataModel = operationDataModel;
	}

	public WTPOperationDataModel getOperationDataModel() {
		return operationDataModel;
	}

	public void setOperationDataModel(WTPOperationDataModel operationDataModel) {
		this.operationDataModel = operationDataModel;
	}

	/** Runs op after this operation (and after those appended before it); returns this operation. */
	public WTPOperation append(WTPOperation op) {
		// Appending this operation to itself would make run call itself on each pass without end,
		// so it is ignored, as is null; the same operation appended twice runs twice.
		if (op != null && op != this)
			appendedOperations.add(op);
		return this;
	}

	public List getAppendedOperations() {
		return new ArrayList(appendedOperations);
	}

	protected abstract void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException;

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		// For example, two appended operations give 3 steps and 300 units, and each
		// SubProgressMonitor consumes 100 of them.
		int steps = 1 + appendedOperations.size();
		monitor.beginTask("", steps * 100); //$NON-NLS-1$
		try {
			runOne(this, new SubProgressMonitor(monitor, 100));
			for (int i = 0; i < appendedOperations.size(); i++) {
				// Cancellation is checked only between steps; a step that has started runs until
				// its execute returns or throws.
				if (monitor.isCanceled())
					throw new InterruptedException();
				WTPOperation next = (WTPOperation) appendedOperations.get(i);
				next.run(new SubProgressMonitor(monitor, 100));
			}
		} finally {
			// In finally, the monitor is closed even when a step throws.
			monitor.done();
		}
	}

	/**
	 * Maps execute's failures onto the two exceptions that IRunnableWithProgress.run may throw.
	 */
	private static void runOne(WTPOperation op, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
			op.execute(monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		} catch (OperationCanceledException e) {
			throw new InterruptedException(e.getMessage());
		}
	}
}
