/*
 * Deletes one application on the server by the ID given at construction, storing the server's
 * reply in the inherited response field. execute and redo send the same delete request. undo does
 * not recreate the application; it only reports success.
 */
package com.ibm.etools.iwd.core.internal.operations;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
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
 * An operation which deletes a cloud application from IWD.
 */
public class DeleteAppOperation extends AbstractIWDOperation {

	IWDConnection connection;

	String appID;

	/**
	 * Constructor for DeleteAppOperation class.
	 * 
	 * @param conn
	 *            IWDConnection used to communicate with the server
	 * @param appid
	 *            String ID of the application on the server
	 */
	public DeleteAppOperation(IWDConnection conn, String appid) {
		super(Messages.DELETE_APP_TASK);
		this.connection = conn;
		this.appID = appid;
	}

	/**
	 * Deletes the application from IWD Server
	 * 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#execute(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" started for ").append(appID).toString()); //$NON-NLS-1$
		}
		// A monitor cancelled before the task begins returns CANCEL_STATUS without contacting the
		// server; a null monitor skips all progress and cancel handling.
		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			// Progress totals 1000 units: 500 are reported before the request and the remaining
			// 500 only after deleteApplication returns without throwing.
			monitor.beginTask(Messages.DELETE_APP_TASK, 1000);
			monitor.subTask(Messages.DELETE_APP_TASK);
			monitor.worked(500);
		}
		try {
			this.response = InletFactory.getInstance().deleteApplication(
					connection, appID);
			if (monitor != null) {
				monitor.worked(500);
			}
		} catch (Exception e) {
			// The failure is logged and rethrown with the delete failure message, so the caller
			// sees an ExecutionException rather than the original exception type.
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(
					Messages.DELETE_APP_FAILED, e), e);
		} finally {
			// Runs on success and on failure, so the monitor's task is closed even when the delete
			// throws.
			if (monitor != null) {
				monitor.done();
			}
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" finished for ").append(appID).toString()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	/**
	 * Deletes the application from IWD Server
	 * 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" started for ").append(appID).toString()); //$NON-NLS-1$
		}
		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			monitor.beginTask(Messages.DELETE_APP_TASK, 1000);
			monitor.subTask(Messages.DELETE_APP_TASK);
			monitor.worked(500);
		}
		try {
			// Uses the same appID as execute, so redo after an undo asks the server to delete an
			// application that undo did not restore.
			this.response = InletFactory.getInstance().deleteApplication(
					connection, appID);
			if (monitor != null) {
				monitor.worked(500);
			}
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(
					Messages.DELETE_APP_FAILED, e), e);
		} finally {
			if (monitor != null) {
				monitor.done();
			}
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" finished for ").append(appID).toString()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The deleted application is not recreated; undo always returns OK without contacting the
		// server.
		return Status.OK_STATUS;
	}

}
