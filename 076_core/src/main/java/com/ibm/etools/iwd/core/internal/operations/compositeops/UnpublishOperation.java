/*
 * Removes an application and its deployment from the server over one connection by running a
 * DeleteAppOperation and an UndeployOperation in turn, checking for cancellation before each step.
 * execute deletes the app first and then undeploys, while redo undeploys first and then deletes. A
 * null or empty deployment ID skips the undeploy step, and an empty app ID skips the delete. The
 * two sub-operation fields keep the last operations created.
 */
package com.ibm.etools.iwd.core.internal.operations.compositeops;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.DeleteAppOperation;
import com.ibm.etools.iwd.core.internal.operations.core.UndeployOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.AbstractIWDOperation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class UnpublishOperation extends AbstractIWDOperation
{
	private IWDConnection connection;
	private String appID;
	private String deployID;
	/**
	 * Stays null unless the undeploy step runs, for example when deployID is null or "".
	 */
	private UndeployOperation undeployOperation = null;
	private DeleteAppOperation deleteOperation = null;

	public UnpublishOperation(String appid, String deployid, IWDConnection conn)
	{
		super(Messages.UNPUBLISH_TASK);
		connection = conn;
		appID = appid;
		deployID = deployid;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " started for app ID: " + appID + " and deployment ID: " + deployID);
		}
		// A null app ID fails before any server call, but an empty one passes this check, and only
		// the delete step below is skipped.
		if (appID == null)
		{
			if (CoreTracer.getDefault().ErrorTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(4, "UnpublishOperation", "execute", "appID is null, cannot perform the operation");
			}
			throw new ExecutionException(Messages.UNPUBLISH_FAILED);
		}

		if (monitor != null)
		{
			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}
		}
		//Remove the app.
		if (appID != null && appID.length() > 0)
		{
			deleteOperation = new DeleteAppOperation(connection, appID);
			deleteOperation.execute(monitor, null);

		}

		// Cancelling here returns CANCEL_STATUS with the app already deleted but its deployment
		// still in place.
		if (monitor != null)
		{
			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}
		}

		//Undeploy the application
		if (deployID != null && deployID.length() > 0)
		{
			undeployOperation = new UndeployOperation(connection, deployID);
			undeployOperation.execute(monitor, null);
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled)
		{
			CoreTracer.getDefault().traceMessage(22, this.getClass().getName() + " finished for app ID: " + appID + " and deployment ID: " + deployID);
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		// Repeats execute's null check, but the error trace names the execute method and redo
		// writes no performance trace.
		if (appID == null)
		{
			if (CoreTracer.getDefault().ErrorTracingEnabled)
			{
				CoreTracer.getDefault().traceMethod(4, "UnpublishOperation", "execute", "appID is null, cannot perform the operation");
			}
			throw new ExecutionException(Messages.UNPUBLISH_FAILED);
		}

		if (monitor != null)
		{
			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}
		}

		//Undeploy the application
		if (deployID != null && deployID.length() > 0)
		{
			// Unlike execute, redo undeploys before it deletes the app, so a cancel between the
			// steps leaves the app present.
			undeployOperation = new UndeployOperation(connection, deployID);
			undeployOperation.execute(monitor, null);
		}

		if (monitor != null)
		{
			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}
		}

		//Remove the app.
		if (appID != null && appID.length() > 0)
		{
			deleteOperation = new DeleteAppOperation(connection, appID);
			deleteOperation.execute(monitor, null);

		}

		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		// Makes no server call and reports success; nothing deleted or undeployed is restored.
		return Status.OK_STATUS;
	}
}
