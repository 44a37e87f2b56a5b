/*
 * Asks the server for the instance status of one deployment, identified by its id, and keeps the
 * answer in the inherited response field. The progress line uses the deployment-description
 * message, the request itself is getApplicationInstanceStatus, and a failure carries the
 * deployment-status message. execute and redo repeat the same call, and undo does nothing.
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

public class GetDeploymentDescriptionOperation
		extends AbstractIWDOperation {

	/**
	 * Deployment id sent with every status request; only the constructor sets it.
	 */
	String deployID = null;

	public GetDeploymentDescriptionOperation(
			IWDConnection conn,
			String deployid) {
		super(
				Messages.GET_DEPLOYMENT_DESCRIPTION_TASK);
		this.connection = conn;
		this.deployID = deployid;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		//show message about running the command
		if (monitor != null) {
			// Skipped when no monitor is given; the request runs either way.
			monitor.subTask(Messages.GET_DEPLOYMENT_DESCRIPTION_TASK);
		}

		try {
			//use the inlet factory to get a response
			this.response = InletFactory
					.getInstance()
					.getApplicationInstanceStatus(connection, this.deployID);
		} catch (Exception e) {
			//log the exception
			CoreLogger.getDefault().logException(e);
			// Keeps the caught exception as the cause after logging it, so the underlying failure
			// is not lost.
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.GET_DEPLOYMENT_STATUS_FAILED, e),
					e);
		}
		//always return OK
		return Status.OK_STATUS;

	}

	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			monitor.subTask(Messages.GET_DEPLOYMENT_DESCRIPTION_TASK);
		}

		try {
			// Overwrites the previous response with a newly fetched status.
			this.response = InletFactory
					.getInstance()
					.getApplicationInstanceStatus(connection, this.deployID);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.GET_DEPLOYMENT_STATUS_FAILED, e),
					e);
		}
		return Status.OK_STATUS;

	}

	@Override
	public IStatus undo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		// Nothing to revert; returns OK without sending a request.
		return Status.OK_STATUS;

	}

}
