/*
 * An undoable task that changes the HTTP port of a deploy server working copy. execute records the
 * current port before applying the new one, and undo writes that recorded port back.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy;

import com.ibm.etools.portal.serverattach.v5.internal.WP5DeployServerWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.IProgressMonitor;

/** 
 * Command to set the HTTP port for the server editor 
 * */


public class SetHttpPortCommand implements ITask{

	WP5DeployServerWorkingCopy server = null;
	int oldport;
	int port = 0;

	public SetHttpPortCommand(WP5DeployServerWorkingCopy server, int newPort) {
	  super();
	  this.server = server;
	  this.port = newPort;
	}

	public String getLabel() {
		String label = Messages.getString("SetHttpPortCommand.0", String.valueOf(port)); //$NON-NLS-1$
		return label;
	}
	
	public boolean execute() {
		// An out-of-range port or a null server leaves the working copy untouched, does not record
		// oldport, and returns false.
		if (port >= 0 &&  port <= 65536 && server !=null) {
			oldport = server.getHttpPort();
			server.setHttpPort(port);
			return true;
		}
		return false;
	}
	
	public String getDescription() {
		return Messages.getString("SetHttpPortCommand.1"); //$NON-NLS-1$
	}
	
	/**
	 * Relies on oldport recorded by execute. It also overwrites port, so after undoing a change
	 * from 80 to 8080, getLabel reports 80.
	 */
	public void undo() {
		this.port = oldport;
		server.setHttpPort(this.port);
	}

	public String getName() {
		return Messages.getString("SetHttpPortCommand.2"); //$NON-NLS-1$
	}

	public ITaskModel getTaskModel() {
		return null;
	}

	public void setTaskModel(ITaskModel taskModel) {
	}

	public boolean canExecute() {
		return true;
	}

	/**
	 * The progress monitor is ignored, and the boolean result of execute() is dropped.
	 */
	public void execute(IProgressMonitor progressMonitor) {
		execute();
	}

	public boolean canUndo() {
		return true;
	}
}
