/*
 * Asks the server once for the instance status of one deployment, identified by its deploy ID.
 * execute and redo make the same single call, and undo does nothing. A failure is logged and
 * rethrown as ExecutionException carrying GET_DEPLOYMENT_STATUS_FAILED error information.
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
 * Unlike DeployOperation, which polls in a loop, this sends one status request per execute or
 * redo.
 */
public class GetDeploymentStatusOperation extends AbstractIWDOperation {

	IWDConnection connection;
	
	/**
	 * Passed to getApplicationInstanceStatus in the same way DeployOperation passes its own
	 * deployID.
	 */
	String deployID;
	
	public GetDeploymentStatusOperation( IWDConnection conn, String deployid ) {
		super(Messages.GET_DEPLOYMENT_STATUS_TASK);

		connection = conn;
		deployID = deployid;
	}
		
	/**
	 * Only a subtask label is reported and cancellation is not checked. The outcome is OK_STATUS
	 * unless the status request throws.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		if( monitor != null ){ 
			monitor.subTask(Messages.GET_DEPLOYMENT_STATUS_TASK);
		}
		
		try {
			
			InletFactory.getInstance().getApplicationInstanceStatus(connection, deployID);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_DEPLOYMENT_STATUS_FAILED, e), e);
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Redoes the operation by requesting the deployment status again.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.GET_DEPLOYMENT_STATUS_TASK);
		}
		
		try {
			
			// Sends the same request as execute; the result is again OK unless it throws.
			InletFactory.getInstance().getApplicationInstanceStatus(connection, deployID);
			

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_DEPLOYMENT_STATUS_FAILED, e), e);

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
		// Nothing is changed on the server, so there is nothing to undo.
		return Status.OK_STATUS;
	}
}
