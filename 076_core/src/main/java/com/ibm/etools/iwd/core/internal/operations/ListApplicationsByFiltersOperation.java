/*
 * Lists applications on the server that match a filter string, through a single Inlet request
 * whose reply is stored in the inherited response field. execute and redo send the same request,
 * and undo does nothing. Errors are logged and rethrown as ExecutionException with
 * LIST_APPS_FAILED error information.
 */
package com.ibm.etools.iwd.core.internal.operations;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ListApplicationsByFiltersOperation extends AbstractIWDOperation {

	IWDConnection connection;
	
	/**
	 * Sent unchanged to listApplicationsByFilter; its format is not checked or built here.
	 */
	String filters;
	
	/**
	 * Only stores the arguments; nothing is requested until execute or redo runs.
	 */
	public ListApplicationsByFiltersOperation(IWDConnection conn, String filtersString ) {
		super(Messages.LIST_APPS_BY_FILTER_TASK);
		
		connection = conn;
		filters = filtersString;
	}
	
	/**
	 * Only a subtask label is reported and cancellation is never checked. The failure message is
	 * LIST_APPS_FAILED, not a filter-specific one.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.LIST_APPS_BY_FILTER_TASK);
		}
		
		try {
			response = InletFactory.getInstance().listApplicationsByFilter(connection, filters);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_APPS_FAILED, e), e);
		}

		return Status.OK_STATUS;
	}

	/**
	 * Redoes the operation by listing the applications again.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.LIST_APPS_BY_FILTER_TASK);
		}
		
		try {
			// Repeats the same filtered listing and replaces response with the new reply.
			response = InletFactory.getInstance().listApplicationsByFilter(connection, filters);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_APPS_FAILED, e), e);
		}

		return Status.OK_STATUS;
	}
	
	/**
	 * Undoes the operation.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Listing changes nothing on the server, so undo returns OK without doing anything.
		return Status.OK_STATUS;
	}
	
}
