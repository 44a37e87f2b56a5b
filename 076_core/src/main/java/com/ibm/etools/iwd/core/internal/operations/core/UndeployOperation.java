/*
 * Sends a single delete request for the stored deployment ID and keeps the server reply in the
 * inherited response field. The monitor is checked for cancel once, before the ID check, and undo
 * always fails with the not-allowed message.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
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
 * Removes one deployment (a running instance) of an application from the appliance. The
 * application itself stays. Undo is not possible: the instance is gone.
 */
public class UndeployOperation extends AbstractIWDOperation {

	/**
	 * Supplied once in the constructor and never changed.
	 */
	private String deployID;

	public UndeployOperation(IWDConnection conn, String deploymentID) {
		super(Messages.UNDEPLOY_TASK);
		this.connection = conn;
		this.deployID = deploymentID;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for " + deployID); //$NON-NLS-1$
		}
		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			monitor.subTask(Messages.UNDEPLOY_TASK);
		}
		// A null or empty ID fails before any request is sent, so no call reaches the server.
		if (deployID == null || deployID.length() == 0) {
			throw new ExecutionException(Messages.UNDEPLOY_FAILED);
		}
		try {
			this.response = InletFactory.getInstance().deleteApplicationDeployment(connection, deployID);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			// The failure is logged and rethrown with the original exception as its cause and its
			// details added to the message.
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.UNDEPLOY_FAILED, e), e);
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for " + deployID); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Throwing rather than returning a status tells the caller that the undo did not happen.
		throw new ExecutionException(Messages.UNDO_OPERATION_NOT_ALLOWED);
	}
}
