/*
 * Sends the stored model text to the appliance for the stored application ID and keeps the reply
 * in the inherited response field. execute checks for cancel once, rejects null text before any
 * request, and wraps any failure; undo always throws.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Replaces the application model (its JSON) of an application on the appliance. The model text is
 * sent as JSON whatever content type the caller names; the type is kept for the caller's record.
 */
public class UpdateApplicationJSONOperation extends AbstractIWDOperation {

	/**
	 * Only returned by getContentType; execute never reads it.
	 */
	private ServerComConstants.CONTENT_TYPE contentType;
	private String jsonContent;
	private String appID;

	public UpdateApplicationJSONOperation(IWDConnection conn, ServerComConstants.CONTENT_TYPE contentTypeSelect, String json, String existingAppID) {
		super(Messages.UPDATE_APP_TASK);
		this.connection = conn;
		this.contentType = contentTypeSelect;
		this.jsonContent = json;
		this.appID = existingAppID;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (monitor != null) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			monitor.subTask(Messages.UPDATE_APP_TASK);
		}
		// Only null text is refused here; an empty string is passed on to the server unchanged.
		if (jsonContent == null) {
			throw new ExecutionException(Messages.UPDATE_APP_FAILED);
		}
		try {
			// appID is passed as given, with no null or empty check of its own.
			this.response = InletFactory.getInstance().updateApplication(connection, appID, jsonContent);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.UPDATE_APP_FAILED, e), e);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The previous model is not kept, so there is nothing to restore and undo always fails.
		throw new ExecutionException(Messages.UNDO_OPERATION_NOT_ALLOWED);
	}

	public ServerComConstants.CONTENT_TYPE getContentType() {
		return contentType;
	}
}
