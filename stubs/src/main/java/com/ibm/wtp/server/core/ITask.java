/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: an undoable task run on a server or configuration.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface ITask {

	String getName();

	String getDescription();

	boolean canExecute();

	void execute(IProgressMonitor monitor) throws CoreException;

	boolean canUndo();

	void undo();

	ITaskModel getTaskModel();

	void setTaskModel(ITaskModel taskModel);
}
