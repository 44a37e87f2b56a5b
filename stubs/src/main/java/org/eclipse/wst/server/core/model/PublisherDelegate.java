// Stand-in for org.eclipse.wst.server.core.model.PublisherDelegate of Eclipse Web Tools 3.x
// (org.eclipse.wst.server.core); the Web Tools 2.0 jar served by Maven Central has no publishers.
// A publisher runs before or after a server publish; the server hands it the task model (the modules
// being published under "modules") and may republish the modules it reports as modified.
package org.eclipse.wst.server.core.model;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.TaskModel;

public abstract class PublisherDelegate {

	private TaskModel taskModel;

	public final void setTaskModel(TaskModel taskModel) {
		this.taskModel = taskModel;
	}

	public TaskModel getTaskModel() {
		return taskModel;
	}

	/** The rule the publisher runs under; none by default. */
	public ISchedulingRule getRule() {
		return null;
	}

	public abstract IStatus execute(int kind, IProgressMonitor monitor, IAdaptable info) throws CoreException;

	public boolean isModifyModules() {
		return false;
	}

	public List<IModule[]> getModifiedModules() {
		return null;
	}
}
