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
 * Wraps one appliance version request so it can run through the operation framework; the result is
 * left in the inherited response field for the caller to read afterwards.
 */
public class GetApplianceVersionOperation
		extends AbstractIWDOperation {

	public GetApplianceVersionOperation(
			IWDConnection conn) {
		// The task message doubles as the operation label passed to the superclass and as the
		// progress subtask text below.
		super(
				Messages.GET_APPLIANCE_VERSION_TASK);
		this.connection = conn;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		//setup the monitor, if it exists
		if (monitor != null) {
			monitor.subTask(
					Messages.GET_APPLIANCE_VERSION_TASK);
		}
		// Any failure from the factory call, checked or not, is logged and rethrown as an
		// ExecutionException with the original as cause, so callers see one exception type.
		try {
			//use the inlet factory to get the response
			this.response = InletFactory.getInstance()
					.getApplianceVersion(
							connection);
		} catch (Exception e) {
			//log the exception, and throw it
			CoreLogger.getDefault()
				.logException(
						e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_APPLIANCE_VERSION_FAILED,
							e),
					e);
		}
		//always return OK
		return Status.OK_STATUS;
	}

	/**
	 * Redo repeats the request rather than restoring a saved result, so a second call replaces
	 * response with a fresh answer from the appliance.
	 */
	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		//setup the monitor, if it exists
		if (monitor != null) {
			monitor.subTask(
					Messages.GET_APPLIANCE_VERSION_TASK);
		}

		try {
			//use the inlet factory to get the response
			this.response = InletFactory.getInstance()
					.getApplianceVersion(
							connection);
		} catch (Exception e) {
			//log the exception, and throw it
			CoreLogger.getDefault()
				.logException(
						e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_APPLIANCE_VERSION_FAILED,
							e),
					e);
		}

		//always return OK
		return Status.OK_STATUS;
	}

	/**
	 * Nothing is changed on the appliance by a read, so there is nothing to reverse.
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
