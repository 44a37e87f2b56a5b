/*
 * Retrieves one application's JSON application model file from the server through a single Inlet
 * request and stores the reply in the inherited response field. execute and redo send the same
 * request, and undo does nothing. Errors are logged and rethrown as ExecutionException carrying
 * GET_JSON_APPMODEL_FAILED error information.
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
 * AbstractIWDOperation that retrieves an IWD application's JSON application
 * model file.
 */
public class GetJSONAppModelFileOperation extends AbstractIWDOperation {

	IWDConnection connection;
	
	String appID;
	
	/**
	 * Only stores the connection and application ID; nothing is requested until execute or redo.
	 */
	public GetJSONAppModelFileOperation(IWDConnection conn, String appid) {
		super(Messages.GET_JSON_APPMODEL_TASK);
		
		connection = conn;
		appID = appid;
	}
	
	/**
	 * Reports only a subtask label and never checks for cancellation. On success the reply stays
	 * in response and OK_STATUS is returned.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		if( monitor != null ){ 
			monitor.subTask(Messages.GET_JSON_APPMODEL_TASK);
		}
		
		try {
			
			response = InletFactory.getInstance().getApplicationAppModelJSONFile(connection, appID);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_JSON_APPMODEL_FAILED, e), e);
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Redoes the operation by retrieving the application model again.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.GET_JSON_APPMODEL_TASK);
		}
		
		try {
			
			// Replaces response with a freshly fetched model file for the same appID.
			response = InletFactory.getInstance().getApplicationAppModelJSONFile(connection, appID);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_JSON_APPMODEL_FAILED, e), e);
		}

		return Status.OK_STATUS;
	}
	
	/**
	 * Undoes the operation.  Nothing is undone; OK status is returned.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The request only reads data, so undo returns OK without contacting the server.
		return Status.OK_STATUS;
	}
	
}
