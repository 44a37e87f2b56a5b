/*
 * Fetches the detailed description of one application, named by its id, over the given connection,
 * and keeps the result in the inherited response field for the caller to read after the operation
 * runs. execute and redo send the same request, so redo simply fetches it again, and undo has
 * nothing to revert.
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

public class GetApplicationDescriptionOperation
		extends AbstractIWDOperation {

	/**
	 * Set once by the constructor and reused unchanged by both execute and redo.
	 */
	String appID = null;

	public GetApplicationDescriptionOperation(
			IWDConnection conn,
			String appid) {
		super(
				Messages.GET_APP_DESCRIPTION_TASK);
		this.connection = conn;
		this.appID = appid;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		// The monitor is optional; when it is null the request still runs, only without a progress
		// line.
		if (monitor != null) {
			monitor.subTask(
					Messages.GET_APP_DESCRIPTION_TASK);
		}

		try {
			this.response = InletFactory
					.getInstance()
					.getApplicationDetailedDescription(
							connection,
							this.appID);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			// Logged first, then wrapped with the failure message; the cause is kept so the
			// original error is not lost.
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_APP_DESCRIPTION_FAILED,
							e),
					e);
		}
		return Status.OK_STATUS;

	}

	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			monitor.subTask(
					Messages.GET_APP_DESCRIPTION_TASK);
		}

		try {
			this.response = InletFactory
					.getInstance()
					.getApplicationDetailedDescription(
							connection,
							this.appID);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_APP_DESCRIPTION_FAILED,
							e),
					e);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		// No request is sent; returns OK and leaves the response as it is.
		return Status.OK_STATUS;
	}
}
