/*
 * Fetches the list of pattern types from the pattern server and stores it in the inherited
 * response field for the caller. The constructor keeps the connection, which execute and redo both
 * hand to InletFactory for the same query, so each run replaces the previous result. undo does
 * nothing and returns OK_STATUS. Any exception thrown by the query is logged and rethrown as an
 * ExecutionException whose message combines LIST_PATTERN_TYPES_FAILED with details of the error,
 * and whose cause is that error.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * List the Patterns Types on a IBM Pattern Server
 */
public class ListPatternTypesOperation extends AbstractIWDOperation{

	/**
	 * default constructor
	 * @param conn
	 */
	public ListPatternTypesOperation(IWDConnection conn){
		// The task message serves both as the superclass label and as the progress sub-task text.
		super(Messages.LIST_PATTERN_TYPES_TASK);
		this.connection = conn;	
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 // The monitor is optional, and null only skips the sub-task label.
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_PATTERN_TYPES_TASK);
		 try{
			 // If the query throws, response keeps the value from the last successful run.
			 this.response = InletFactory.getInstance().listAllPatternTypes(this.connection);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 // The original exception is kept as the cause of the thrown one.
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_PATTERN_TYPES_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_PATTERN_TYPES_TASK);
		 try{
			 // Redo fetches the list again instead of reusing the stored response.
			 this.response = InletFactory.getInstance().listAllPatternTypes(this.connection);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_PATTERN_TYPES_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {	
		// Undo calls nothing and reports success without touching response.
		return Status.OK_STATUS;
	}

}
