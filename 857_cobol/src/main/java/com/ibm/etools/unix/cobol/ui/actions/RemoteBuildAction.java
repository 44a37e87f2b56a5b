/*
 * Runs a full build of the project that contains the selected resource, and is enabled only when
 * that project has the COBOL project nature. selectionChanged records the project and sets
 * enablement, setActivePart supplies the shell, and run performs the build in a progress dialog.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class RemoteBuildAction implements IObjectActionDelegate {

	private Shell shell;
	private IProject project;

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// With no resource selected, project is null and nothing runs.
		if (project != null) {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
			try {
				// true forks the build onto a worker thread and false removes the cancel button. A
				// CoreException is rewrapped as InvocationTargetException, which the outer catch
				// drops, so build failures are not shown here.
				dialog.run(true, false, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException,
							InterruptedException {
						try {
							project.build(IncrementalProjectBuilder.FULL_BUILD,
									monitor);
						} catch (CoreException e) {
							throw new InvocationTargetException(e
									.getCause());
						}
					}
				});
			} catch (InvocationTargetException e) {
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// project is reset first, so a selection that is not a resource leaves nothing to build;
		// enablement changes only when a resource is selected.
		project = null;
		Object object = ((IStructuredSelection) selection).getFirstElement();
		if (object instanceof IResource) {
			project = ((IResource) object).getProject();
			try {
				action.setEnabled(project
						.hasNature("com.ibm.etools.unix.cobol.projects.nature"));
			} catch (CoreException e) {
				// don't enable the action
				action.setEnabled(false);
			}
		}
	}

}
