/*
 * Undoable operation that changes the HTTP port of a deploy server. execute checks the port range
 * and a non-null server, records the current port, then sets the new one. undo writes the recorded
 * port back, and redo sets the new port again.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.editor.deploy;

import com.ibm.etools.portal.server.remote.v51.internal.WP51DeployServer;

import java.text.MessageFormat;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.TaskModel;

public class SetHttpPortCommand extends AbstractOperation {
	WP51DeployServer server = null;

	/**
	 * Filled by execute just before the port changes; undo relies on that value.
	 */
	int oldport;

	int port = 0;

	public SetHttpPortCommand(WP51DeployServer server, int port) {
		super(Messages.SetHttpPortCommand_2);
		this.server = server;
		this.port = port;

	}

	public String getLabel() {
		return MessageFormat.format("SetHttpPortCommand.0", //$NON-NLS-1$
				new Object[] { String.valueOf(port) });
	}

	public TaskModel getTaskModel() {
		return null;
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Outside the range or with no server, nothing changes and CANCEL_STATUS is returned, so
		// oldport keeps its previous value.
		if (port >= 0 && port <= 65536 && server != null) {
			oldport = server.getHttpPort();
			server.setHttpPort(port);
			return Status.OK_STATUS;
		}
		return Status.CANCEL_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		server.setHttpPort(port);
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (server != null) {
			server.setHttpPort(oldport);
			return Status.OK_STATUS;
		}
		return Status.CANCEL_STATUS;
	}
}
