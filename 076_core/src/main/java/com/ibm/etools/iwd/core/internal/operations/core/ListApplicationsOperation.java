/*
 * Fetches the list of all applications from the pattern server and keeps the result in the
 * inherited response field, where a caller reads it after the operation runs. The query goes
 * through the InletFactory singleton, using the connection the constructor stored. execute and
 * redo issue the same query, so each run replaces the previous result. undo makes no call and
 * reports success. Any failure of the query is logged and rethrown as an ExecutionException, so a
 * run ends either with OK_STATUS and a fresh response or with an exception.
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

/**
 * List available applications from the IBM Pattern Server.
 */
public class ListApplicationsOperation extends AbstractIWDOperation{
	
	/**
	 * default constructor
	 * @param conn connection to the pattern server
	 */
	public ListApplicationsOperation(IWDConnection conn){
		// The label given to the superclass is the same message later shown as the progress
		// sub-task.
		super(Messages.LIST_APPS_TASK);
		this.connection = conn;	
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 // The monitor is optional, and a null monitor only skips the progress label.
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_APPS_TASK);
		 try{
			 // If the query throws, this assignment never happens, so response keeps whatever an
			 // earlier successful run stored.
			 this.response = InletFactory.getInstance().listAllApplications(this.connection);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 // The caught exception is kept as the cause, while the message joins LIST_APPS_FAILED
			 // with details taken from that exception.
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_APPS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 // Redo repeats execute step for step, so it refreshes response with a new query instead
		 // of restoring an earlier value.
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_APPS_TASK);
		 try{
			 this.response = InletFactory.getInstance().listAllApplications(this.connection);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_APPS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {	
		// Nothing is reversed here, and response keeps the value from the last successful run.
		return Status.OK_STATUS;
	}

}
