package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.ui.BAProgressMonitorDialog;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CopyResourceAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Object that copies a project.
 */
public class MBDACopyProjectOperation implements IUiActionsConstants
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private MultiStatus ivErrorStatus;
	private Shell ivShell;
	

	public MBDACopyProjectOperation() 
	{
		super();
	}
	
	public MBDACopyProjectOperation(Shell shell)
	{
		this.ivShell = shell;
	}


	/**
	 * Performs the project copy.
	 * @param existingProject the project the user selected to be copied.
	 */
	public void copyProject(final IProject existingProject)
	{
		// Clears any error left from an earlier copy so that only failures from this run are
		// reported.
		ivErrorStatus = null;
	
		String newName = inputNewProjectName(existingProject);
		
		// A null name means the user cancelled the input dialog, so nothing is copied.
		if (newName == null)
		{
			return;
		}
		final String projectNewName = newName;		
		// When the dialog was cancelled or threw, the copy did not complete and any recorded
		// status is not shown.
		if (!performProjectCopy(existingProject, projectNewName))
		{
			return;
		}

		// The copy operation catches its own CoreException and records it here instead of
		// throwing, so the error dialog has to be opened after the run returns.
		if (ivErrorStatus != null) 
		{
			ErrorDialog.openError(ivShell, PROJECT_COPY_FAILED_TITLE, null, ivErrorStatus);
			ivErrorStatus = null;
		}
	}

	/**
	 * Runs the operation to do the copy.
	 * @param existingProject the project the user selected to be copied.
	 * @param projectNewName The name of the project that is to be created.
	 * @return true if the copy operation ran to completion. False otherwise.
	 */
	private boolean performProjectCopy(final IProject existingProject, final String projectNewName)
	{
		boolean succeeded;
		// use the modal context dialog so the user is forced to watch the
		// progress;
		// cancelable since the operation does honor cancellation requests

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			public void execute(IProgressMonitor monitor) 
			{
				monitor.beginTask(PROJECT_COPY_PROGRESS_TITLE, 100); 
				try 
				{
					if (monitor.isCanceled())
					{
						throw new OperationCanceledException();
					}
					IProjectDescription newDesc = createProjectDescription(existingProject, projectNewName);
					// The work is split 50 for building the description and 50 for the copy, which
					// matches the 100 units given to beginTask.
					monitor.worked(50); 
					// Passing true forces the copy even if resources are out of sync with the file
					// system.
					existingProject.copy(newDesc, true, monitor);
					monitor.worked(50);
				} 
				catch (CoreException e) 
				{
					// One of the calls above has failed. Record it.
					recordError(e);
				} 
				finally
				{
					monitor.done();
				}
			}
		};
		
		//Now execute the above job. 
		try 
		{
			// Runs in a forked thread and can be cancelled; cancellation comes back as
			// InterruptedException.
			new BAProgressMonitorDialog(ivShell).run(true, true, op);
			succeeded = true;
		} 
		catch (InterruptedException e) 
		{
			succeeded = false;
		} 
		catch (InvocationTargetException e) 
		{
			// Give the user a chance to read the error, then continue.
			final String msg = e.getTargetException().getMessage();
			// The error dialog has to run on the UI thread because this code may be reached from
			// the worker side.
			ivShell.getDisplay().syncExec
			(
				new Runnable()
				{
					public void run()
					{
						MessageDialog.openError
						( 
							ivShell, 
							PROJECT_COPY_FAILED_TITLE, 
							MessageFormat.format(PROJECT_COPY_INTERNAL_ERROR, new Object[]{msg})
						);
					}
				}
			);
			succeeded = false;
		}
		
		return succeeded;
	}
	

	/**
	  * Creates and returns a new project description for the given project name.
	  */

	private IProjectDescription createProjectDescription(final IProject existingProject, final String projectNewName)
		throws CoreException
	{
		final IProjectDescription propertiesForExistingProject = existingProject.getDescription();

		IProjectDescription newDesc = propertiesForExistingProject;
		newDesc.setName(projectNewName);
		// A null location places the copy in the default workspace location rather than reusing
		// the source project's location.
		newDesc.setLocation(null);
		
		return newDesc;
	}
	
	private void recordError(CoreException e) 
	{
		if (ivErrorStatus == null) 
		{
			// The first error creates the MultiStatus and later errors are merged into it, so
			// every failure in one run is shown together.
			ivErrorStatus = new MultiStatus(PlatformUI.PLUGIN_ID, IStatus.ERROR, PROJECT_COPY_FAILED_TITLE, e);
		}
		ivErrorStatus.merge(e.getStatus());
	}

	/**
	 * Prompts for and returns the new project name provided by the user.
	 */
	private String inputNewProjectName(final IProject existingProject) 
	{
		final IWorkspace workspace = existingProject.getWorkspace();
		IInputValidator validator = new IInputValidator() 
		{
			public String isValid(String newText) 
			{
				// Rejects names that are not legal project names and returns the workspace's
				// message for the dialog to display.
				IStatus status = workspace.validateName(newText, IResource.PROJECT);
				if (!status.isOK()) 
				{
					return status.getMessage();
				}
				IProject project = workspace.getRoot().getProject(newText);
				if (project.exists()) 
				{
					return RENAMING_NAME_EXITS;
				}
				return null;
			}
		};
		// Suggests a name that does not clash with any existing project.
		String initialName = CopyResourceAction.getNewNameFor(existingProject.getFullPath(), workspace).lastSegment();		
		InputDialog dialog = new InputDialog(ivShell, RENAMING_DIALOG_TITLE, RENAMING_DIALOG_MESSAGE, initialName, validator);
		dialog.setBlockOnOpen(true);
		dialog.open();
		return dialog.getValue();
	}
}
