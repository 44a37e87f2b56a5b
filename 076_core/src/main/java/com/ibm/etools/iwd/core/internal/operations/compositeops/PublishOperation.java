/*
 * Publishes a project as a new application. A CloudAppExportOperation zips the resources for the
 * given application JSON path, the zip is checked to be readable, and a
 * CreateApplicationsWithAttributesOperation uploads it with a fixed attribute string. The ID from
 * the create response is then available through getAppID. Execute and redo follow the same path
 * and check for cancellation before the export and before the upload. Both call the export's
 * cleanUp in a finally block on every exit path. Undo is always refused.
 */
package com.ibm.etools.iwd.core.internal.operations.compositeops;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.CreateApplicationsWithAttributesOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PublishOperation extends AbstractIWDOperation
{
	/**
	 * This attribute string is sent with every create request: one key=value pair giving the app
	 * type.
	 */
	private static final String DEFAULT_ATTRIBUTES = "app_type=application";

	private IWDConnection connection;
	private CloudAppExportOperation exportOperation;
	private CreateApplicationsWithAttributesOperation createOperation;
	/**
	 * The ID stays null until a create call finishes, and it stays null if the run was cancelled
	 * or threw.
	 */
	private String appID = null;
	private IPath appJSONPath;

	public PublishOperation(IPath applicationJSONPath, IResource[] resources, IWDConnection conn)
	{
		super(Messages.PUBLISH_TASK);
		connection = conn;
		appJSONPath = applicationJSONPath;
		exportOperation = new CloudAppExportOperation(applicationJSONPath, resources);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for " + appJSONPath);
		}
		try
		{
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
				// Progress uses 3000 total units, and 500 are reported here before the export
				// starts. The same monitor is then passed on to the nested export and create
				// operations.
				monitor.beginTask(Messages.PUBLISH_TASK, 3000);
				monitor.subTask(Messages.PUBLISH_TASK);
				monitor.worked(500);

			}

			//Zip up the specified app and collect the necessary files.
			exportOperation.execute(monitor, null);

			File sendFile = null;

			// A null, missing or unreadable zip aborts with PUBLISH_OPERATION_BAD_ZIP before
			// anything is sent to the server. The finally block still runs cleanUp.
			File zipFile = exportOperation.getZipFile();
			//Only perform the operation if the name of the file to send is non-null and
			//refers to a readable file.
			if (zipFile != null && zipFile.exists() && zipFile.canRead())
			{
				sendFile = zipFile;

			}
			else
			{
				throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
			}

			String attributes = DEFAULT_ATTRIBUTES;
			createOperation = new CreateApplicationsWithAttributesOperation(connection, attributes, ServerComConstants.CONTENT_TYPE.ZIP, sendFile);
			// This check sits after the export and before the upload, so a cancel requested during
			// the export stops the run before any application is created.
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}
			createOperation.execute(monitor, null);

			// This is read only after the create call returns without throwing, so a failed upload
			// leaves appID unchanged.
			appID = createOperation.getAppIDFromResponse();
		}
		finally
		{
			// cleanUp runs on a normal return, on a cancel return and when an exception is thrown,
			// so whatever the export produced is released on every path.
			exportOperation.cleanUp();
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for " + appJSONPath);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Redo does the same export and create as execute but without tracing or beginTask progress
	 * units. Each redo issues another create request and overwrites appID with the new response's
	 * ID.
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		try
		{
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}

			//Zip up the specified applications and collect the necessary files.
			exportOperation.execute(monitor, null);

			File sendFile = null;

			File zipFile = exportOperation.getZipFile();
			//Only perform the operation if the name of the file to send is non-null and
			//refers to a readable file.
			if (zipFile != null && zipFile.exists() && zipFile.canRead())
			{
				sendFile = zipFile;

			}
			else
			{
				throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
			}

			String attributes = DEFAULT_ATTRIBUTES;
			//Create the application and upload the zip.
			createOperation = new CreateApplicationsWithAttributesOperation(connection, attributes, ServerComConstants.CONTENT_TYPE.ZIP, sendFile);
			if (monitor != null)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}
			createOperation.execute(monitor, null);

			appID = createOperation.getAppIDFromResponse();

		}
		finally
		{
			exportOperation.cleanUp();
		}
		return Status.OK_STATUS;
	}

	/**
	 * Undo is refused with an ExecutionException rather than deleting the created application.
	 */
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		//Currently undo is not supported.
		throw new ExecutionException(Messages.UNDO_OPERATION_NOT_ALLOWED);
	}

	/**
	 * This returns null until execute or redo has completed a create request.
	 */
	public String getAppID()
	{
		return appID;
	}
}
