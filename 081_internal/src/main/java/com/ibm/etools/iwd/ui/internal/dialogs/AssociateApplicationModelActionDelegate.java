/*
 * Enables a popup menu action only when exactly one file is selected and that file sits directly
 * in the application model folder of a project with the "iwd.app" facet. When run, the action
 * opens the association dialog for that file. selectionChanged stores the selection that run later
 * reads, so run relies on an earlier selectionChanged call. run first checks the component license
 * and does nothing if the check fails. The dialog opens in edit-association-only mode, with the
 * metadata flag taken from the file itself.
 */
package com.ibm.etools.iwd.ui.internal.dialogs;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;

/**
 * This is the associate application model popup menu action delegate for the
 * metadata or the application model file.
 * 
 */
public class AssociateApplicationModelActionDelegate implements
		IObjectActionDelegate {
	/**
	 * Set only when a structured selection holds exactly one element, so it stays null until such
	 * a selection has arrived.
	 */
	private IStructuredSelection selection;
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IObjectActionDelegate#setActivePart(org.eclipse.jface.
	 * action.IAction, org.eclipse.ui.IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		if (!IWDUIUtil.getDefault().checkComponentLicense()) {
			return;
		}
		// Only an IFile element opens the dialog; any other element makes run a no-op.
		Object firstSelection = selection.getFirstElement();
		
		if (firstSelection instanceof IFile) {
			IFile file = (IFile) firstSelection;
			
			String title = Messages.ASSOCIATE_APPLICATION;
			Shell shell = Display.getCurrent().getActiveShell();

			// The last argument true makes the dialog edit associations only, so it saves the
			// metadata model and not the application model.
			AssociateApplicationModelDialog dialog = new AssociateApplicationModelDialog(
					shell,
					title,
					file,
					ApplicationModelUtil.isMetadataFile(file),
					true);
			// create() runs the dialog's createDialogArea, which sets the shell text to a
			// different message; setting the text afterwards makes the window show the given title
			// instead.
			dialog.create();
			dialog.getShell().setText(title);
			dialog.setTitle(title);
			dialog.open();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action
	 * .IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection select) {
		// A non-structured selection, or one with zero or several elements, falls through and
		// disables the action.
		if (select instanceof IStructuredSelection
				&& ((IStructuredSelection) select).size() == 1) {
			selection = (IStructuredSelection) select;
			Object firstSelection = selection.getFirstElement();

			if (firstSelection instanceof IFile) {
				IFile file = (IFile) firstSelection;
				file.getFullPath();
				
				IProject project = file.getProject();

				try {
					// A CoreException from the facet lookup is caught below and logged, and the
					// action ends up disabled.
					if (FacetedProjectFramework.hasProjectFacet(project, "iwd.app")) {	
					
						String applicationModelFolder = ApplicationModelUtil
								.getApplicationModelFolder(file.getProject());
						IPath testPath = project.getFullPath().append(applicationModelFolder);
						
						// The file's parent folder must equal the project path plus the model
						// folder; for project /P and folder m, /P/m/a.json matches but
						// /P/m/sub/a.json does not.
						if (testPath.equals(file.getFullPath().removeLastSegments(1))) {	
							action.setEnabled(true);
							return;
						}

					}
				} catch (CoreException e) {
					CoreLogger.getDefault().logException(e);
				}
			}

		}
		// Reached on every path without an early return, so the action is disabled by default.
		action.setEnabled(false);
	}
}
