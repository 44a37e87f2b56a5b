/*
 * Creates a new application on the server by uploading the zip produced by the export operation.
 * It then keeps the application ID and last-modified value parsed from the server's response for
 * the getters. execute expects the export to have run already, while redo runs it first. Both
 * check for cancellation before uploading, validate the zip, and pass an application-type filter
 * chosen by connection version. Both also call the export's cleanUp and the monitor's done in
 * finally.
 */
package com.ibm.etools.iwd.core.internal.operations.core.compositeops;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.operations.core.CloudAppExportOperation;
import com.ibm.etools.iwd.core.internal.operations.core.CreateApplicationsWithAttributesOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;
import com.ibm.etools.iwd.core.internal.util.IWDJSONPropertyHelper;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Composite operation that creates a new application on the server from the zip file
 * produced by the export operation.
 */
public class PublishOperation extends AbstractIWDOperation
{	
	private CloudAppExportOperation exportOperation;
	/**
	 * Kept as a field so the response it produced stays reachable after execute or redo returns.
	 */
	private CreateApplicationsWithAttributesOperation createOperation;
	/**
	 * Stay null until an upload succeeds and its response has been parsed.
	 */
	private String appID = null;
	private String lastModified = null;
	/**
	 * In this class it is used only in trace messages.
	 */
	private IPath appJSONPath;
	
	public PublishOperation(IPath applicationJSONPath, CloudAppExportOperation exportResourcesOperation, IWDConnection conn)
	{
		super(Messages.PUBLISH_TASK);
		this.connection = conn;
		appJSONPath = applicationJSONPath;
		this.exportOperation = exportResourcesOperation;
		
	}
	
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		
		if(CoreTracer.getDefault().PerformanceTracingEnabled)
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for " + appJSONPath);
		
		
		// Stays null when no monitor is given, in which case the create operation runs with a null
		// monitor.
		IProgressMonitor subMonitor = null;
		
		try
		{
			
			if(monitor != null)
			{
				if(monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
				else
				{
					// 2500 of the 3000 units go to the upload; the rest are never worked, and
					// monitor.done in finally completes the task.
					monitor.beginTask("", 3000);
				
					monitor.subTask(Messages.PUBLISH_TASK);
					subMonitor = new SubProgressMonitor(monitor, 2500, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
					
				}
			}
			
			IDynamicPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", this);
			pm.startRun("Start to publish the cloud application.");
			File sendFile = exportOperation.getZipFile();

			
			// A missing or unreadable zip stops the publish before any request is made; cleanUp
			// still runs in finally.
			if (sendFile == null || !sendFile.exists() || !sendFile.canRead())
			{
				throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
			}

			String attributes = IWDJSONPropertyHelper.getApplicationTypeFilterString(connection.getVersion());
			createOperation = new CreateApplicationsWithAttributesOperation(connection, attributes, ServerComConstants.CONTENT_TYPE.ZIP, sendFile);
		
			// Last cancellation point; once the create operation starts it runs to completion
			// here.
			if(monitor != null)
			{
				if(monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
			}

			createOperation.execute(subMonitor, null);
			// response is an inherited field; the ID and last-modified values are parsed from it.
			response = createOperation.getResponse();
			appID = createOperation.getAppIDFromResponse(response);
			lastModified = createOperation.getAppLastModifiedFromResponse(response); 
			pm.endRun();

		}
		finally
		{
			exportOperation.cleanUp();
			if(monitor!=null)
				monitor.done();
		}
		// Skipped when the operation was cancelled or threw.
		if(CoreTracer.getDefault().PerformanceTracingEnabled)
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for " + appJSONPath);
		
		return Status.OK_STATUS;

	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		
		IProgressMonitor subMonitor = null;
		
		try
		{
			
			if(monitor != null)
			{
				if(monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
				else
				{
				     monitor.beginTask("", 3000);

					monitor.subTask(Messages.PUBLISH_TASK);
					// Half of the 3000 units go to re-running the export and half to the upload;
					// the second sub-monitor below replaces this one.
					subMonitor = new SubProgressMonitor(monitor, 1500, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
					
				}
			}

			exportOperation.execute(subMonitor, null);
			File sendFile = exportOperation.getZipFile();
		
			if (sendFile == null || !sendFile.exists() || !sendFile.canRead())
			{
				throw new ExecutionException(Messages.PUBLISH_OPERATION_BAD_ZIP);
			}
		
			String attributes = IWDJSONPropertyHelper.getApplicationTypeFilterString(connection.getVersion());
			createOperation = new CreateApplicationsWithAttributesOperation(connection, attributes, ServerComConstants.CONTENT_TYPE.ZIP, sendFile);
		
			if(monitor != null)
			{
				if(monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
				else
				{
				     monitor.subTask(Messages.PUBLISH_TASK);
					subMonitor = new SubProgressMonitor(monitor, 1500, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
				}
			}

			createOperation.execute(subMonitor, null);
			response = createOperation.getResponse();
			appID = createOperation.getAppIDFromResponse(response);
			lastModified = createOperation.getAppLastModifiedFromResponse(response); 

		}
		finally
		{
			// Runs on cancel, failure and success alike, so the exported files are released on
			// every path.
			exportOperation.cleanUp();
			if(monitor!=null)
				monitor.done();
		}
		return Status.OK_STATUS;

	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		// Undo is not supported, because the created application is not removed.
		throw new ExecutionException(Messages.UNDO_OPERATION_NOT_ALLOWED);
	}
	
	public String getAppID()
	{
		return appID;
	}
	
	public String getLastModified()
	{
		return lastModified;
	}

}
