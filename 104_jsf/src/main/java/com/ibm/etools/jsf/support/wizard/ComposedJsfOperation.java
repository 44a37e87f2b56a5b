package com.ibm.etools.jsf.support.wizard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.operations.OperationStatus;

/**
 * ComposedJsfOperation runs multiple AbstractDataModelOperations
 */

public class ComposedJsfOperation extends AbstractDataModelOperation{
	
	/**
	 * Nested operations, run in list order by execute(IProgressMonitor). Stays null until
	 * getRunnables() or addRunnable() creates it.
	 */
	protected List fRunnables;
	private OperationStatus opStatus;
	
	/**
	 * Constructor for ComposedJsfOperation.
	 */
	public ComposedJsfOperation() {
		super();
	}

	/**
	 * Constructor for ComposedJsfOperation.
	 * @param nestedRunnablesWithProgress
	 */
	public ComposedJsfOperation(List nestedRunnablesWithProgress) {
		super();
		fRunnables = nestedRunnablesWithProgress;
	}
	/**
	 * Method addRunnable.
	 * @param nestedOp
	 * @return boolean
	 */
	public boolean addRunnable(AbstractDataModelOperation nestedOp){
		return getRunnables().add(nestedOp);
	}
	
	/**
	 * Returns this operation rather than the added one, so calls can be chained.
	 */
	public AbstractDataModelOperation append(AbstractDataModelOperation op){
		addRunnable(op);
		return this;
	}
	
	/**
	 * Method getRunnables.
	 * @return List
	 */
	public List getRunnables(){
		// The list is created lazily, so a composed operation with nothing added costs no list.
		if(fRunnables == null){
			fRunnables = new ArrayList(3);
		}
		return fRunnables;
	}
	
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			execute(monitor);
		} catch (InvocationTargetException e) {
			// failures of the nested operations are not reported
		} catch (InterruptedException e) {
			// failures of the nested operations are not reported
		}
		// Null when no nested operation returned a status. That includes an empty list and a run
		// where every nested operation threw.
		return opStatus;
	}
	/**
	 * Method execute.
	 * @param monitor
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	public void execute(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// With no nested operations, beginTask is never called and no status is recorded.
		if(fRunnables == null || fRunnables.isEmpty()) return;
		int size = fRunnables.size();
		monitor.beginTask("", size); //$NON-NLS-1$
		OperationStatus composedStatus = null;
		
		for (int i = 0; i < fRunnables.size(); i++) {
			try {
				AbstractDataModelOperation op = (AbstractDataModelOperation) fRunnables.get(i);
				// Each nested operation gets one tick of the parent's work, which was sized to the
				// list length. A list of 3 gives 3 ticks, one per operation.
				IStatus status = op.execute(new SubProgressMonitor(monitor, 1, 4), null);
				if(composedStatus == null)
					composedStatus = new OperationStatus(new IStatus[] {status});
				else
					composedStatus.add(status);
			} catch (ExecutionException e) {
				// a failing nested operation is skipped
			} finally {
				// This runs after every iteration, so the same growing composedStatus is passed to
				// addStatus again each time. A failing operation adds nothing new, but the earlier
				// statuses are still passed again.
				if (composedStatus != null)
	                addStatus(composedStatus);
			}
		}
	}

	/**
	 * Add a status to the overall operation status.
	 * 
	 * @param aStatus
	 *            The status to add
	 */
	public final void addStatus(IStatus aStatus) {
	    // The first status added sets the message, exception and severity of the overall status.
	    // Later statuses are only appended as children.
	    if (opStatus == null) {
	        opStatus = new OperationStatus(aStatus.getMessage(), aStatus.getException());
	        opStatus.setSeverity(aStatus.getSeverity());
	        opStatus.add(aStatus);
	    } else {
	        opStatus.add(aStatus);
	    }
	}
}
