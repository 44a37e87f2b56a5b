/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.wizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.TaskModel;

/**
 * One step of a server wizard: it may show a composite, reads and writes the wizard's task model
 * (the server working copy under TaskModel.TASK_SERVER) and says when its input is complete.
 */
public abstract class WizardFragment {
	private TaskModel taskModel;
	private boolean complete = true;

	public boolean hasComposite() {
		return false;
	}

	public Composite createComposite(Composite parent, IWizardHandle handle) {
		return null;
	}

	public void setTaskModel(TaskModel taskModel) {
		this.taskModel = taskModel;
	}

	public TaskModel getTaskModel() {
		return taskModel;
	}

	public void enter() {
		// nothing by default
	}

	public void exit() {
		// nothing by default
	}

	public void performFinish(IProgressMonitor monitor) throws CoreException {
		// nothing by default
	}

	public void performCancel(IProgressMonitor monitor) throws CoreException {
		// nothing by default
	}

	public boolean isComplete() {
		return complete;
	}

	protected void setComplete(boolean complete) {
		this.complete = complete;
	}
}
