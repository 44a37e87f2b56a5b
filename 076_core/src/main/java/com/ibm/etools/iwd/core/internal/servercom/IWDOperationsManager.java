package com.ibm.etools.iwd.core.internal.servercom;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.DefaultOperationHistory;
import org.eclipse.core.commands.operations.IUndoableOperation;

/**
 * This IWDOperationsManager is responsible for executing and keeping track of the history
 * of IWDUndoableOperation for IWD. It will allow for any IWDUndoableOperation which is
 * executed using this IWDOperationsManager to be undone or redone if the
 * IWDUndoableOperation supports those features.
 * <p>
 * See {@link #executeOperation(IUndoableOperation)}, {@link #redoLastUndoneOperation()},
 * and {@link #undoLastOperation()} for more information.
 *
 */
public class IWDOperationsManager {

	//IWD specific default context
	IWDDefaultUndoContext context = null;

	//this is where all the history is kept for our execute object
	DefaultOperationHistory history = null;

	/**
	 * Construct this IWDOperationsManager with its own undo context and
	 * operation history.
	 */
	public IWDOperationsManager() {
		// Each manager owns its own context and history, so undo and redo reach only operations
		// run through this manager.
		context = new IWDDefaultUndoContext();
		history = new DefaultOperationHistory();
	}

	/**
	 * Executes the given operation and records it in the history.
	 *
	 * @param operation
	 *            the IWDUndoableOperation to be executed.
	 * @throws ExecutionException
	 *             if the IWDUndoableOperation fails to complete successfully
	 */
	public void executeOperation(IUndoableOperation operation) throws ExecutionException {
		//add our context so this is handled by us
		operation.addContext(context);

		//run the operation
		history.execute(operation, null, null);

	}

	/**
	 * If there is a IWDUndoableOperation that was undone, then redo it.
	 *
	 * @throws ExecutionException
	 *             if the redo operation fails to complete successfully.
	 */
	public void redoLastUndoneOperation() throws ExecutionException {
		// Redo and undo look operations up by this context. An operation counts only if
		// executeOperation added the context before running it.
		history.redo(context, null, null);
	}

	/**
	 * If there is a IWDUndoableOperation that was executed, then undo it.
	 *
	 * @throws ExecutionException
	 *             if the undo fails to complete successfully.
	 */
	public void undoLastOperation() throws ExecutionException {
		history.undo(context, null, null);
	}

	/**
	 * Clear the operation history. This method is used to clear the history when
	 * there is an IWD logout or another significant event where re-using
	 * that history of IWDUndoableOperation(s) is no longer possible.
	 */
	public void clearAllHistory() {
		// The flags leave the undo and redo lists alone but flush the context, which drops every
		// operation carrying this context from this history.
		history.dispose(context, false, false, true);
	}

}
