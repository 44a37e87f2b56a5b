package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * Written for the callers that use it: 857's NewCobolProjectsWizardActionDelegate, which gives
 * the wizard (getWizard).
 *
 * Opens the remote projects wizard of the subclass on the current selection (remote folders
 * selected there become the projects' folders). A wizard that can't be made or opened is logged
 * and reported in an error dialog.
 */
public abstract class RemoteProjectsWizardActionDelegate implements IWorkbenchWindowActionDelegate, IObjectActionDelegate {

	private IStructuredSelection selection = StructuredSelection.EMPTY;
	private IWorkbenchWindow window;
	private IWorkbenchPart part;

	/** The wizard to open on the selection. */
	public abstract RemoteProjectsWizard getWizard(IStructuredSelection aSelection);

	public void init(IWorkbenchWindow aWindow) {
		window = aWindow;
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		part = targetPart;
	}

	public void selectionChanged(IAction action, ISelection aSelection) {
		selection = aSelection instanceof IStructuredSelection ? (IStructuredSelection) aSelection : StructuredSelection.EMPTY;
	}

	public void run(IAction action) {
		Shell shell = getShell();
		try {
			RemoteProjectsWizard wizard = getWizard(selection);
			wizard.init(PlatformUI.getWorkbench(), selection);
			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.create();
			dialog.open();
		} catch (RuntimeException e) {
			ProjectsUIPlugin.logError(e);
			MessageDialog.openError(shell, ProjectsUIResources.RemoteProjectsWizardActionDelegate_ErrorDialogTitle,
					ProjectsUIResources.RemoteProjectsWizardActionDelegate_ErrorDialogMessage);
		}
	}

	public void dispose() {
		window = null;
		part = null;
	}

	private Shell getShell() {
		if (part != null) {
			return part.getSite().getShell();
		}
		if (window != null) {
			return window.getShell();
		}
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}
}
