package com.ibm.etools.weblogic.server.command;

import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base command for modifying IWebLogicServers.
 *
 * @see ITask
 */
public abstract class ServerCommand implements ITask {
	/**
	 * Server working copy that subclasses change. It is set once by the constructor and shared by
	 * execute and undo.
	 */
	protected IWeblogicServerWorkingCopy server;

	protected ITaskModel taskModel;


	/**
	 * Create a ServerCommand command associated with 
	 * the given server.
	 * 
	 * @param server a WebLogic server
	 */
	public ServerCommand(IWeblogicServerWorkingCopy server) {
		super();
		this.server = server;
	}

	/**
	 * Returns true if this Command can be undone.
	 * 
	 * @return boolean
	 */
	public boolean canUndo() {
		// Always undoable. Each subclass's undo must reverse its own execute, often using values
		// captured during execute.
		return true;
	}

	/**
	 * Undoes the execution of the Command.
	 */
	public abstract void undo();

	/**
	 * Returns the label.  The label will be used for menu items,
	 * dialogs, etc.
	 * 
	 * @return the label
	 */
	public String getName() {
		// The task name is the label.
		return getLabel();
	}

	/**
	 * Returns the label.  The label will be used for menu items,
	 * dialogs, etc.
	 * 
	 * @return the label
	 */
	public abstract String getLabel();

	/**
	 * Returns a description of the Command.
	 * 
	 * @return the description
	 */
	public abstract String getDescription();

	/**
	 * Returns true if the Command can be executed.
	 * 
	 * @return boolean
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * Performs the Command.
	 * 
	 * @return boolean
	 */
	public abstract boolean execute();

	/**
	 * Performs the Command.
	 */
	public void execute(IProgressMonitor monitor) throws CoreException {
		// Ignores the monitor and drops the boolean from execute(), so callers of this overload
		// never see a false result.
		execute();
	}

	public ITaskModel getTaskModel() {
		return taskModel;
	}

	public void setTaskModel(ITaskModel taskModel) {
		this.taskModel = taskModel;
	}
}
