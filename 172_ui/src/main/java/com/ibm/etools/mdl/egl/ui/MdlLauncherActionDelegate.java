package com.ibm.etools.mdl.egl.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Subclasses supply run; the project must be set through setProject beforehand, since getProject
 * returns null until then.
 */
public abstract class MdlLauncherActionDelegate
	implements IWorkbenchWindowActionDelegate {

	public final static String copyright =
		"(c) Copyright Example Co. 2003.";

	/**
	 * Nothing in this class sets canceled, so isCanceled always reports false unless a subclass
	 * changes the field.
	 */
	private boolean canceled = false;
	private IProject project = null;

	/**
	 * Sets the project of the launch action delegate.
	 */
	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 Returns whether the Launcher has been canceled or not
	 */
	public boolean isCanceled() {
		return canceled;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(org.eclipse.ui.IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public abstract void run(IAction action);

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

	/**
	 * Return the selected project.
	 *
	 * @return IProject selected project
	 */
	public IProject getProject() {
		return project;
	}
}
