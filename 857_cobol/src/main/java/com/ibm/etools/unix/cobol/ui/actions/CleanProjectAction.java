/*
 * Runs a clean build of the selected project in a background job. selectionChanged keeps the first
 * selected element if it is a project, and enables the action only when that project has the COBOL
 * nature. run then schedules the clean job for it.
 */
package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Action to clean a COBOL project.
 * 
 */
public class CleanProjectAction implements IObjectActionDelegate {

	/**
	 * Set by selectionChanged. It is null when the first selected element is not a project, and
	 * then run does nothing.
	 */
	private IProject _project;

	/**
	 * @see org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) 
	{
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) 
	{
		if (_project != null) {
			// The clean build runs in a Job so it does not block the UI thread; the job's name is
			// the BUILD_CLEANING message.
			final Job cleanJob = new Job(CblMessages.BUILD_CLEANING) {
				public IStatus run(final IProgressMonitor monitor) {
					try {
						_project.build(IncrementalProjectBuilder.CLEAN_BUILD, monitor);
					} catch (CoreException e) {
						// A failed build returns the exception's own status. Only if that status
						// is null does the job report OK.
						final IStatus status = e.getStatus();
						if (status != null) {
							return status;
						}
					}
					return Status.OK_STATUS;
				}
			};
			cleanJob.schedule();
		}
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared on every selection change so that a stale project is never cleaned.
		_project= null;
		// Assumes a structured selection and uses only its first element.
		Object object= ((IStructuredSelection)selection).getFirstElement();
		if (object instanceof IProject) {
			_project = (IProject)object; 
            try {
				// Enabled only when the project has the COBOL nature. If the nature check throws,
				// for example on a closed project, the action is disabled.
				action.setEnabled(_project.hasNature("com.ibm.etools.unix.cobol.projects.nature")); //$NON-NLS-1$
			} catch (CoreException e) {
				action.setEnabled(false);
			}
		}
	}
}
