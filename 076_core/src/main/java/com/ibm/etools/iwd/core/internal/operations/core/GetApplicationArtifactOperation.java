/*
 * Downloads a named artifact of one application from the server into a local file chosen by the
 * caller, and stores the call's result in the inherited response field. execute and redo make the
 * same factory call with the values fixed by the constructor, so redo repeats the download and
 * undo changes nothing. Any exception from the call is logged, then rethrown as an
 * ExecutionException.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class GetApplicationArtifactOperation
		extends AbstractIWDOperation {

	String			appID	= null;
	String			artifactName	= null;
	/**
	 * Target file passed straight to the download call together with the application id and the
	 * artifact name.
	 */
	File			inputFile				= null;

	public GetApplicationArtifactOperation(
			IWDConnection conn,
			String appid,
			String artifactNameValue,
			File fileForInput) {
		super(
				Messages.GET_APPLICATION_ARTIFACT_TASK);
		this.connection = conn;
		this.appID = appid;
		this.artifactName = artifactNameValue;
		this.inputFile = fileForInput;
	}

	@Override
	public IStatus execute(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			// NLS.bind puts the artifact name into the message's placeholder, so the progress line
			// names the artifact being fetched.
			monitor.subTask(NLS.bind(
					Messages.GET_APPLICATION_ARTIFACT_TASK,
					artifactName));
		}

		try {
			this.response = InletFactory
					.getInstance()
					.downloadArtifactFile(
							connection,
							this.appID,
							this.artifactName,
							this.inputFile);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			// The original exception stays attached as the cause, so callers get both the
			// formatted message and the underlying failure.
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_APPLICATION_ARTIFACT_TASK,
							e),
					e);
		}
		// Reached only when the download returned normally, since the catch block always throws.
		return Status.OK_STATUS;

	}

	@Override
	public IStatus redo(
			IProgressMonitor monitor,
			IAdaptable info)
					throws ExecutionException {

		if (monitor != null) {
			monitor.subTask(NLS.bind(
					Messages.GET_APPLICATION_ARTIFACT_TASK,
					artifactName));
		}

		try {
			this.response = InletFactory
					.getInstance()
					.downloadArtifactFile(
							connection,
							this.appID,
							this.artifactName,
							this.inputFile);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(
					e);
			throw new ExecutionException(
					IWDCoreUtil.getErrorInformation(
							Messages.GET_APPLICATION_ARTIFACT_TASK,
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
		// Returns OK without touching the file or the response.
		return Status.OK_STATUS;

	}

}
