/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.wizard, the forerunner of Web Tools' server tools), which no registry serves: a piece of the new-server wizard with the task model it fills.
 */
package com.ibm.wtp.server.ui.wizard;

import org.eclipse.swt.widgets.Composite;
import com.ibm.wtp.server.core.ITaskModel;

public abstract class WizardFragment {

	private ITaskModel taskModel;
	private boolean complete = true;
	private java.util.List children;

	public boolean hasComposite() {
		return false;
	}

	public Composite createComposite(Composite parent, IWizardHandle handle) {
		return null;
	}

	public void enter() {
		// nothing to do
	}

	public void exit() {
		// nothing to do
	}

	public ITaskModel getTaskModel() {
		return taskModel;
	}

	public void setTaskModel(ITaskModel taskModel) {
		this.taskModel = taskModel;
	}

	public boolean isComplete() {
		return complete;
	}

	protected void setComplete(boolean complete) {
		this.complete = complete;
	}

	/** Adds the fragments that follow this one; the base adds none. */
	protected void createChildFragments(java.util.List list) {
	}

	/** The fragments that follow this one, made once by createChildFragments. */
	public java.util.List getChildFragments() {
		if (children == null) {
			children = new java.util.ArrayList();
			createChildFragments(children);
		}
		return children;
	}
}
