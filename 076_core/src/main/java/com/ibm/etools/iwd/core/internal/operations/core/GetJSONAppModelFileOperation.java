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
 * Retrieves the JSON application model file of one application and keeps the factory result in
 * response.
 */
public class GetJSONAppModelFileOperation
		extends AbstractIWDOperation {

	String appID = null;

	public GetJSONAppModelFileOperation(
			IWDConnection conn,
			String appid) {
		super(
				Messages.GET_JSON_APPMODEL_TASK);
		this.connection = conn;
		this.appID = appid;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		//setup the monitor, if it exists
		if (monitor != null) {
			monitor.subTask(Messages.GET_JSON_APPMODEL_TASK);
		}

		// Failures are logged, then rethrown with the model failure message and the original
		// exception as cause.
		try {
			//use the inlet factory to get the response
			this.response = InletFactory
					.getInstance()
					.getApplicationAppModelJSONFile(
							connection,
							this.appID);
		} catch (Exception e) {
			//log the exception, and throw it
			CoreLogger.getDefault()
				.logException(
						e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_JSON_APPMODEL_FAILED,
							e),
					e);
		}
		//always return OK
		return Status.OK_STATUS;

	}

	/**
	 * Redo fetches the model again, overwriting response with the latest result.
	 */
	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		//setup the monitor, if it exists
		if (monitor != null) {
			monitor.subTask(Messages.GET_JSON_APPMODEL_TASK);
		}

		try {
			//use the inlet factory to get the response
			this.response = InletFactory
					.getInstance()
					.getApplicationAppModelJSONFile(
							connection,
							this.appID);
		} catch (Exception e) {
			//log the exception, and throw it
			CoreLogger.getDefault()
				.logException(
						e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_JSON_APPMODEL_FAILED,
							e),
					e);
		}
		//always return OK
		return Status.OK_STATUS;

	}

	/**
	 * Reading the model does not modify the application, so undo has no effect.
	 */
	@Override
	public IStatus undo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {
		//non relevant for this command
		return Status.OK_STATUS;

	}

}
