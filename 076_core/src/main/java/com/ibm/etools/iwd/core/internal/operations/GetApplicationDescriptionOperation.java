/*
 * Fetches one application's detailed description from the server through Inlet and stores the
 * reply in the inherited response field. execute and redo each send the same single request, and
 * undo sends nothing. Errors are logged and rethrown as ExecutionException carrying
 * GET_APP_DESCRIPTION_FAILED error information.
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

/**
 * AbstractIWDOperation that retrieves an IWD application's detailed
 * description from the server.
 */
public class GetApplicationDescriptionOperation extends AbstractIWDOperation {

	IWDConnection connection;
	
	String appID;
	
	/**
	 * Takes the connection first and the application ID second, the reverse of DeployOperation's
	 * constructor; nothing is sent until execute runs.
	 */
	public GetApplicationDescriptionOperation(IWDConnection conn, String appid) {
		super(Messages.GET_APP_DESCRIPTION_TASK);

		connection = conn;
		appID = appid;
	}
	
	/**
	 * Only a subtask label is reported, and cancellation is never checked; the one request either
	 * sets response or throws.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		if( monitor != null ){ 
			monitor.subTask(Messages.GET_APP_DESCRIPTION_TASK);
		}
		
		try {
			response = InletFactory.getInstance().getApplicationDetailedDescription(connection, appID);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_APP_DESCRIPTION_FAILED, e), e);
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Redoes the operation by retrieving the description again.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.GET_APP_DESCRIPTION_TASK);
		}
		
		try {
			// Replaces response with a fresh reply, so callers reading response after redo see the
			// newer description.
			response = InletFactory.getInstance().getApplicationDetailedDescription(connection, appID);
		} catch (Exception e) {
			
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_APP_DESCRIPTION_FAILED, e), e);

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
		// Nothing was changed on the server, so there is nothing to reverse.
		return Status.OK_STATUS;
	}
	
}
