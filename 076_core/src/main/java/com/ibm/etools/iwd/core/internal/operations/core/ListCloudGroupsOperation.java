/*
 * Queries the pattern server for its cloud groups and stores the result in the inherited response
 * field. The constructor keeps the connection, and both execute and redo send it to InletFactory.
 * execute also wraps its query in a dynamic performance monitor run, but redo does not. undo makes
 * no call and reports success. On any exception, the operation logs it and throws an
 * ExecutionException whose message starts from LIST_CLOUD_GROUPS_FAILED and whose cause is the
 * original error.
 */
package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * List the Cloud Groups on the IBM Pattern Server
 */
public class ListCloudGroupsOperation extends AbstractIWDOperation{

	/**
	 * Default Constructor.
	 * @param conn connection to the pattern server
	 */
	public ListCloudGroupsOperation(IWDConnection conn) {
		// The task message is used both as the superclass label and as the monitor sub-task text.
		super(Messages.LIST_CLOUD_GROUPS_TASK);
		this.connection = conn;	
	}


	/*
	 * Query the pattern server for the list of cloud groups.
	 */
	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 // A null monitor is allowed and only suppresses the sub-task label.
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_CLOUD_GROUPS_TASK);
		 try{	
			 // The monitor is obtained by a fixed id string and this operation instance. Only
			 // execute starts a timed run, so timings cover first runs and not redos.
			 IDynamicPerformanceMonitor DPM = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor("com.ibm.etools.iwd.core/perf/cputest", this);
			 // The run is labelled with the runtime class name, so a subclass would be reported
			 // under its own name.
			 DPM.startRun(this.getClass().getName());
			 this.response = InletFactory.getInstance().queryCloudGroups(this.connection);
			 // This point is reached only when the query returns normally; if the query throws,
			 // control passes straight to the catch block.
			 DPM.endRun();
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 // The original exception is kept as the cause, and its details are merged into the
			 // message.
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_CLOUD_GROUPS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/*
	 * Query the pattern server for the list of cloud groups.
	 */
	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_CLOUD_GROUPS_TASK);
		 try{
			 // This issues the same query as execute but without the performance monitor run, and
			 // the result replaces the earlier response.
			 this.response = InletFactory.getInstance().queryCloudGroups(this.connection);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_CLOUD_GROUPS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {	
		// Nothing is reversed; response keeps the last successful result.
		return Status.OK_STATUS;
	}

}
