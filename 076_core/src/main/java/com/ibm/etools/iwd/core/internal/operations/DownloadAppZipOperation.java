/*
 * Downloads one application's zip file from the server into a File given by the caller, using a
 * single Inlet call whose result is kept in the inherited response field. execute and redo send
 * the same request and undo does nothing, so the operation holds no state beyond its constructor
 * arguments and the last response.
 */
package com.ibm.etools.iwd.core.internal.operations;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * AbstractIWDOperation that downloads an IWD application's zip file into
 * the given file.
 */
public class DownloadAppZipOperation extends AbstractIWDOperation {

	IWDConnection connection;
	
	String appID;
	
	/**
	 * Handed straight to downloadApplicationZipFile; this class neither creates nor checks the
	 * file.
	 */
	File receiveFile;
	
	/**
	 * Only stores the arguments; nothing is sent until execute or redo runs.
	 */
	public DownloadAppZipOperation(IWDConnection conn, String appid, File fileToReceive) {
		super(Messages.DOWNLOAD_APP_TASK);

		connection = conn;
		appID = appid;
		receiveFile = fileToReceive;
	}
	
	/**
	 * Only labels a subtask, with no beginTask or worked calls, and never checks for cancellation.
	 * Any exception from the download is logged and rethrown as an ExecutionException carrying
	 * DOWNLOAD_APP_FAILED error information.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.DOWNLOAD_APP_TASK);
		}
		
		try {
			
			response = InletFactory.getInstance().downloadApplicationZipFile(connection, appID, receiveFile);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DOWNLOAD_APP_FAILED, e), e);
		}

		return Status.OK_STATUS;
	}

	/**
	 * Redoes the operation by downloading the zip file again.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {

		if( monitor != null ){ 
			monitor.subTask(Messages.DOWNLOAD_APP_TASK);
		}
		
		try {
			
			// Sends the same request as execute, to the same receiveFile, and replaces response
			// with the new result.
			response = InletFactory.getInstance().downloadApplicationZipFile(connection, appID, receiveFile);

		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(Messages.DOWNLOAD_APP_FAILED, e), e);
		}

		
		return Status.OK_STATUS;
	}
	
	/**
	 * Undoes the operation.  Nothing is undone; OK status is returned.
	 * 	 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Does not touch receiveFile or contact the server.
		return Status.OK_STATUS;
	}
	
}
