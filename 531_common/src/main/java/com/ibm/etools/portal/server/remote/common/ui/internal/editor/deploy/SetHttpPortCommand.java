/*
 * Wraps a change to a deploy server's HTTP port as an undoable operation. execute checks the new
 * port and the server, records the server's current port in oldport, then applies the new one.
 * undo writes oldport back and redo reapplies port, so both rely on execute having run first.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.editor.deploy;

import com.ibm.etools.portal.server.remote.common.internal.WP5DeployServer;

import java.text.MessageFormat;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.TaskModel;

public class SetHttpPortCommand extends AbstractOperation {
	
	WP5DeployServer server = null;
	/**
	 * oldport is filled only by execute; port is the value this command applies.
	 */
	int oldport, port = 0;
	
	public SetHttpPortCommand(WP5DeployServer server, int value) {
		super(Messages.SetHttpPortCommand_2);
		this.server = server;
		port = value;
	}
	
	public String getLabel() {
		return MessageFormat.format("SetHttpPortCommand.0", new Object[] {""+port}); //$NON-NLS-1$
	}

	public TaskModel getTaskModel() {
		return null;
	}

	public void setTaskModel(TaskModel taskModel) {
		// nothing to do
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Out-of-range input or a missing server ends with CANCEL_STATUS and leaves both the
		// server and oldport untouched.
		if (port<0||port>65536 || server==null){
			return Status.CANCEL_STATUS;
		}

		oldport = server.getHttpPort();
		server.setHttpPort(port);
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		server.setHttpPort(port);
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (server==null){
			return Status.CANCEL_STATUS;
		}
		// restore the port that was in place before execute
		server.setHttpPort(oldport);
		return Status.OK_STATUS;
	}
}
