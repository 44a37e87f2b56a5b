/*
 * Fetches the artifacts of one application from the pattern server and stores the result in the
 * inherited response field. The application is named by the id passed to the constructor, and
 * every run uses that id together with the stored connection. execute and redo make the same
 * InletFactory query, so each run overwrites the previous result. undo does nothing and returns
 * OK_STATUS. Every exception from the query is logged and then wrapped in an ExecutionException,
 * with LIST_ARTIFACTS_FAILED as the base of its message.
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
 * Operation to list artifacts
 */
public class ListArtifactsOperation extends AbstractIWDOperation{

	/**
	 * The application id sent with every artifact query; it is set only in the constructor and is
	 * not checked for null or empty.
	 */
	String appID;
	
	
	/**
	 * Both the connection and the id are kept as given, so later runs see the same pair.
	 */
	public ListArtifactsOperation(IWDConnection conn, String appid) {
		super(Messages.LIST_ARTIFACTS_TASK);
		this.connection = conn;	
		this.appID = appid;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 // Progress reporting is skipped when no monitor is supplied.
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_ARTIFACTS_TASK);
		 try{
			 // A failed query leaves response unchanged from any earlier run, because the
			 // assignment does not complete.
			 this.response = InletFactory.getInstance().getListOfAllArtifacts(this.connection, this.appID);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 // Logging happens before the wrap, so the failure is recorded even if the caller
			 // discards the ExecutionException.
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_ARTIFACTS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		 // Same query as execute, so redoing fetches the current artifact list again for the same
		 // application id.
		 if (monitor != null)
	            monitor.subTask(Messages.LIST_ARTIFACTS_TASK);
		 try{
			 this.response = InletFactory.getInstance().getListOfAllArtifacts(this.connection, this.appID);
		 }catch(Exception e){
			 CoreLogger.getDefault().logException(e);
			 throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.LIST_ARTIFACTS_FAILED, e), e);
		 }
		return Status.OK_STATUS;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {	
		// The undo step calls nothing and always reports success.
		return Status.OK_STATUS;
	}

}
