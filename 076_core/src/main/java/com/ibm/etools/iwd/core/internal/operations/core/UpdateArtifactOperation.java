package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Uploads one artifact file to an existing application identified by appID. The contentType passed
 * to the constructor is stored but never sent, since every upload uses OCTET_STREAM.
 */
public class UpdateArtifactOperation extends AbstractIWDOperation
{
	String appID;
	ServerComConstants.CONTENT_TYPE contentType;
	File inputFile;

	public UpdateArtifactOperation(IWDConnection conn, ServerComConstants.CONTENT_TYPE contentTypeSelect, File fileForInput, String existingAppID)
	{
		super(Messages.UPDATE_APP_TASK);
		connection = conn;
		contentType = contentTypeSelect;
		inputFile = fileForInput;
		appID = existingAppID;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		if (monitor != null)
		{
			monitor.subTask(Messages.UPDATE_APP_TASK);
		}

		try
		{
			// The artifact is always uploaded as an octet stream.
			response = InletFactory.getInstance().uploadArtifactFile(connection, appID, ServerComConstants.CONTENT_TYPE.OCTET_STREAM, inputFile);
		}
		catch (Exception e)
		{
			CoreLogger.getDefault().logException(e);
			// Failures are logged and rethrown as ExecutionException with the original exception
			// as cause, so callers such as a composite publish stop at the first failed upload.
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.UPDATE_APP_FAILED, e), e);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		if (monitor != null)
		{
			monitor.subTask(Messages.UPDATE_APP_TASK);
		}

		try
		{
			response = InletFactory.getInstance().uploadArtifactFile(connection, appID, ServerComConstants.CONTENT_TYPE.OCTET_STREAM, inputFile);
		}
		catch (Exception e)
		{
			CoreLogger.getDefault().logException(e);
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.UPDATE_APP_FAILED, e), e);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		// Nothing is restored here; the previous artifact content on the server is not kept, so
		// undo only reports success.
		return Status.OK_STATUS;
	}

}
