/*
 * Reads the metadata of one artifact in one application over the given connection and stores it in
 * the inherited response field. The application id and artifact name are fixed at construction.
 * execute and redo both send the same lookup, so a redo overwrites response with a fresh result.
 * Failures are logged and rethrown as ExecutionException, and undo does nothing.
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

public class GetArtifactMetadataOperation
		extends AbstractIWDOperation {

	String appID = null;
	/**
	 * Name of the artifact within the application given by appID; both values go to the lookup
	 * together.
	 */
	String artifactName = null;

	public GetArtifactMetadataOperation(
			IWDConnection conn,
			String appid,
			String artifactNameValue) {
		super(
				Messages.GET_ARTIFACT_METADATA_TASK);
		this.connection = conn;
		this.appID = appid;
		this.artifactName = artifactNameValue;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			monitor.subTask(Messages.GET_ARTIFACT_METADATA_TASK);
		}

		try {
			// Replaces any earlier response, so a caller reading it after redo sees only the
			// latest result.
			this.response = InletFactory
					.getInstance()
					.getArtifactMetadata(
							connection,
							this.appID,
							this.artifactName);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.GET_ARTIFACT_METADATA_FAILED,
							e),
					e);
		}
		// Only reached on success; any exception from the lookup ends in the throw above instead.
		return Status.OK_STATUS;

	}

	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			monitor.subTask(Messages.GET_ARTIFACT_METADATA_TASK);
		}

		try {
			this.response = InletFactory
					.getInstance()
					.getArtifactMetadata(
							connection,
							this.appID,
							this.artifactName);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(Messages.GET_ARTIFACT_METADATA_FAILED,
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
		// No request is made; returns OK.
		return Status.OK_STATUS;

	}

}
