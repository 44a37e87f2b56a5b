/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: the base of a task run when a wizard finishes.
 */
package com.ibm.wtp.server.core.util;

import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

public abstract class Task implements ITask {

	private final String name;
	private final String description;
	private ITaskModel taskModel;

	public Task(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return false;
	}

	public void undo() {
	}

	public ITaskModel getTaskModel() {
		return taskModel;
	}

	public void setTaskModel(ITaskModel taskModel) {
		this.taskModel = taskModel;
	}
}
