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
 * A class which extends <code>AbstractIWDOperation</code> to facilitate the
 * creation of a new application from a cloud application or template
 */
public class CreateApplicationFromExistingAppOrTemplateOperation extends
		AbstractIWDOperation {

	IWDConnection connection;
	String appID;
	String attributes;

	/**
	 * Constructor for the CreateApplicationFromExistingAppOrTemplateOperation
	 * class
	 * 
	 * @param conn
	 *            The IWDConnection used to communicate with IWD Server
	 * @param appid
	 *            String id of a cloud application or template to be copied
	 * @param attributesString
	 *            String composed using a list of attributes and values to be
	 *            applied to the new cloud application.
	 */
	public CreateApplicationFromExistingAppOrTemplateOperation(
			IWDConnection conn, String appid, String attributesString) {
		// The label passed here is the name this operation shows in undo history.
		super(Messages.CREATE_CLOUD_APPLICATION_EXISTING_TASK);
		this.connection = conn;
		this.appID = appid;
		this.attributes = attributesString;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (monitor != null) {
			monitor.subTask(Messages.CREATE_CLOUD_APPLICATION_EXISTING_TASK);
		}
		try {
			// The returned appID replaces the source app or template ID, so undo deletes the new
			// copy and not the original.
			this.response = InletFactory.getInstance()
					.createApplicationFromExistingApplicationOrTemplate(
							connection, appID, attributes);
			// A null ID from the response is not rejected here; undo then fails instead of
			// deleting anything.
			this.appID = this.getAppIDFromResponse();
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(
					Messages.CREATE_CLOUD_APPLICATION_FAILED, e), e);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (monitor != null) {
			monitor.subTask(Messages.CREATE_CLOUD_APPLICATION_EXISTING_TASK);
		}
		try {
			// Redo calls the server again, so a new application is created with a new ID.
			this.response = InletFactory.getInstance()
					.createApplicationFromExistingApplicationOrTemplate(
							connection, appID, attributes);
			this.appID = this.getAppIDFromResponse();
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(
					Messages.CREATE_CLOUD_APPLICATION_FAILED, e), e);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Undo deletes the application created by the last execute or redo.
		if (this.appID != null) {
			try {
				this.response = InletFactory.getInstance().deleteApplication(
						this.connection, this.appID);
			} catch (Exception e) {
				CoreLogger.getDefault().logException(e);
				throw new ExecutionException(IWDCoreUtil.getErrorInformation(
						Messages.CREATE_CLOUD_APPLICATION_FAILED, e), e);
			}
			return Status.OK_STATUS;

		} else {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				CoreTracer.getDefault().traceMethod(4,
						this.getClass().getName(), "undo()", //$NON-NLS-1$
						"The appID is null."); //$NON-NLS-1$
			}
			// With no ID there is nothing to delete, so undo fails instead of reporting success.
			throw new ExecutionException(Messages.CREATE_CLOUD_APPLICATION_FAILED);
		}
	}
}
