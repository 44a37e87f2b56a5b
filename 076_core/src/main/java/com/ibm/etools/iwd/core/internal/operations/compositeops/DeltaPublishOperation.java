package com.ibm.etools.iwd.core.internal.operations.compositeops;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.DeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UndeployOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UpdateApplicationJSONOperation;
import com.ibm.etools.iwd.core.internal.operations.UpdateArtifactOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Republishes an already created application in place: it exports the project, uploads each
 * artifact, replaces the app JSON and, if the app was deployed, deploys it again before
 * undeploying the old deployment. The steps run in that order and the first failure stops the
 * rest.
 */
public class DeltaPublishOperation extends AbstractIWDOperation
{
	private IWDConnection connection;
	private CloudAppExportOperation exportOperation;
	private UpdateArtifactOperation updateArtifactOperation;
	private UpdateApplicationJSONOperation updateJSONOperation;
	private String appID;
	/**
	 * Deployment ID known when the operation was built; null means the application was not
	 * deployed, so no redeploy happens.
	 */
	private String oldDeployID;
	//The following variable is initialized to null.  After the DeltaPublishOperation
	//is complete, it can be examined to see if the newDeployID variable is
	//non-null.  If it is non-null, that means that the old deployment ID
	//(that existed at the time the DeltaPublishOperation constructor was called)
	//was undeployed, and a new deployment ID was created.
	private String newDeployID = null;

	//The isFullPublish flag is currently not used.
	public DeltaPublishOperation(IPath appJSONPath, IResource[] resources, IWDConnection conn, String existingAppID, String existingDeployID, boolean isFullPublish)
	{
		super(Messages.REPUBLISH_TASK);
		connection = conn;
		appID = existingAppID;
		oldDeployID = existingDeployID;
		// Update operations are created later, per file, because the files exist only after the
		// export has run.
		exportOperation = new CloudAppExportOperation(appJSONPath, resources);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for appID: " + appID + " and deploy ID: " + oldDeployID);
		}
		try
		{
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}

			//Invoke the CloudAppExportOperation to zip up the new content
			//of the project.
			exportOperation.execute(monitor, null);

			//Check for cancellation right after the export.
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}

			//Get the paths of the exported artifacts.
			List<IPath> artifacts = exportOperation.getArchivePaths();

			//Upload each exported artifact.
			for (IPath artifact : artifacts)
			{
				//Get the full path of the file to send and convert it to a File object.
				File sendFile = exportOperation.getContentRootPath().append(artifact).toFile();

				//Only perform the operation if the file to send is non-null and
				//refers to a readable file.
				if (sendFile != null && sendFile.exists() && sendFile.canRead())
				{
					//Create the UpdateArtifactOperation and then execute it.
					updateArtifactOperation = new UpdateArtifactOperation(connection, ServerComConstants.CONTENT_TYPE.MULTIPART_FORMDATA, sendFile, appID);
					updateArtifactOperation.execute(monitor, null);
				}
				else
				{
					// Any missing or unreadable artifact aborts the whole publish, even if earlier
					// artifacts were already uploaded; those uploads are not rolled back.
					throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
				}
			}

			//Update app.json file.
			IPath updatedJSON = exportOperation.getExportedJSONPath();
			// The JSON is sent after all artifacts, so the descriptor refers to content already on
			// the server.
			File sendFile = updatedJSON.toFile();

			//Only perform the operation if the file to send is non-null and
			//refers to a readable file.
			if (sendFile != null && sendFile.exists() && sendFile.canRead())
			{
				//Create the UpdateApplicationJSONOperation and then execute it.
				updateJSONOperation = new UpdateApplicationJSONOperation(connection, ServerComConstants.CONTENT_TYPE.JSON, IWDCoreUtil.readFileAsString(sendFile), appID);
				updateJSONOperation.execute(monitor, null);
			}
			else
			{
				throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
			}

			//If the app was deployed, deploy it again and undeploy
			//the old deployment.
			if (oldDeployID != null)
			{
				// The new deployment is created before the old one is removed, so the application
				// is not left without a deployment while the new one starts. If deploy fails, the
				// old deployment stays in place and newDeployID stays null.
				DeployOperation deployOp = new DeployOperation(appID, connection);
				deployOp.execute(monitor, null);
				newDeployID = deployOp.getDeployID();

				UndeployOperation undeployOp = new UndeployOperation(connection, oldDeployID);
				// If this undeploy fails, newDeployID is already set even though the old
				// deployment may still exist.
				undeployOp.execute(monitor, null);
			}
		}

		finally
		{
			// Export output is cleaned up on success, cancellation and failure alike.
			exportOperation.cleanUp();
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for appID: " + appID + " and deploy ID: " + oldDeployID);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for appID: " + appID + " and deploy ID: " + oldDeployID);
		}
		try
		{
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}

			//Invoke the CloudAppExportOperation to zip up the new content of the project
			exportOperation.execute(monitor, null);

			//Check for cancellation right after the export.
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}

			//Get the paths of the exported artifacts.
			List<IPath> artifacts = exportOperation.getArchivePaths();

			//Upload each exported artifact.
			for (IPath artifact : artifacts)
			{
				//Get the full path of the file to send and convert it to a File object.
				File sendFile = exportOperation.getContentRootPath().append(artifact).toFile();

				//Only perform the operation if the file to send is non-null and
				//refers to a readable file.
				if (sendFile != null && sendFile.exists() && sendFile.canRead())
				{

					//Create the UpdateArtifactOperation and then execute it.
					updateArtifactOperation = new UpdateArtifactOperation(connection, ServerComConstants.CONTENT_TYPE.MULTIPART_FORMDATA, sendFile, appID);
					updateArtifactOperation.execute(monitor, null);
				}
				else
				{
					throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
				}
			}

			//Update app.json file.
			IPath updatedJSON = exportOperation.getExportedJSONPath();
			File sendFile = updatedJSON.toFile();

			//Only perform the operation if the file to send is non-null and
			//refers to a readable file.
			if (sendFile != null && sendFile.exists() && sendFile.canRead())
			{
				//Create the UpdateApplicationJSONOperation and then execute it.
				updateJSONOperation = new UpdateApplicationJSONOperation(connection, ServerComConstants.CONTENT_TYPE.JSON, IWDCoreUtil.readFileAsString(sendFile), appID);
				updateJSONOperation.execute(monitor, null);
			}
			else
			{
				throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
			}

			//If the app was deployed, deploy it again and undeploy
			//the old deployment.
			if (oldDeployID != null)
			{
				DeployOperation deployOp = new DeployOperation(appID, connection);
				deployOp.execute(monitor, null);
				newDeployID = deployOp.getDeployID();

				UndeployOperation undeployOp = new UndeployOperation(connection, oldDeployID);
				undeployOp.execute(monitor, null);
			}
		}

		finally
		{
			exportOperation.cleanUp();
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for appID: " + appID + " and deploy ID: " + oldDeployID);
		}
		return Status.OK_STATUS;
	}

	/**
	 * The previous server state is not saved, so undo refuses rather than pretending to succeed.
	 */
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		//Currently undo is not supported.
		throw new ExecutionException(Messages.UNDO_OPERATION_NOT_ALLOWED);
	}

	public String getAppID()
	{
		return appID;
	}

	//Returns the deployment ID created by this operation.  It is only
	//non-null if the old deployment ID was undeployed and replaced with
	//a new deployment ID.
	public String getNewDeployID()
	{
		return newDeployID;
	}
}
