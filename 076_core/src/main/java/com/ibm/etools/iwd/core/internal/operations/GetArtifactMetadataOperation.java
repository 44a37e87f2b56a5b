/*
 * Fetches metadata for one named artifact of one application through a single Inlet request and
 * stores the reply in the inherited response field. execute and redo send the identical request,
 * and undo does nothing. Errors are logged and rethrown as ExecutionException carrying
 * GET_ARTIFACT_METADATA_FAILED error information.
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
 * AbstractIWDOperation that retrieves metadata for a single IWD artifact
 * from the server.
 */
public class GetArtifactMetadataOperation extends AbstractIWDOperation {

	IWDConnection connection;
	
	String appID;
	
	/**
	 * Passed unchanged to getArtifactMetadata together with appID; the class does not check either
	 * value.
	 */
	String artifactName;
	
	/**
	 * Only stores the three arguments; no server call happens until execute or redo.
	 */
	public GetArtifactMetadataOperation( IWDConnection conn, String appid, String artifactNameValue ) {
		super(Messages.GET_ARTIFACT_METADATA_TASK);

		connection = conn;
		appID = appid;
		artifactName = artifactNameValue;
	}
		
	/**
	 * Reports only a subtask label and never checks for cancellation. A successful call leaves the
	 * reply in response and returns OK_STATUS.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		if( monitor != null ){ 
			monitor.subTask(Messages.GET_ARTIFACT_METADATA_TASK);
		}
		
		try {
			
			response = InletFactory.getInstance().getArtifactMetadata(connection, appID, artifactName);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_ARTIFACT_METADATA_FAILED, e), e);
		}
		
		return Status.OK_STATUS;
	}

	/**
	 * Redoes the operation by retrieving the metadata again.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.GET_ARTIFACT_METADATA_TASK);
		}
		
		try {
			
			// Replaces response with a new reply for the same application and artifact.
			response = InletFactory.getInstance().getArtifactMetadata(connection, appID, artifactName);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.GET_ARTIFACT_METADATA_FAILED, e), e);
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
		// The request only reads from the server, so undo returns OK without doing anything.
		return Status.OK_STATUS;
	}
	
}
