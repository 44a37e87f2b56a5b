/*
 * Workbench view action that opens the portal deploy wizard for the current view selection.
 * selectionChanged records each selection. run first asks the workbench to save all dirty editors
 * with a prompt, then builds the wizard from the recorded selection and opens it in a wizard
 * dialog on the active shell.
 */
package com.ibm.etools.portal.server.ui.internal.actions;

import com.ibm.etools.portal.server.ui.internal.wizard.portal.DeployPortalProjectWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

public class DeployPortalProjectActionDelegate implements IViewActionDelegate{

	public DeployPortalProjectActionDelegate() {
		super();
	}

	private ISelection selection;
	/**
	 * @see IViewActionDelegate#init(IViewPart)
	 */
	public void init(IViewPart view) {
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		// Cancelling the save prompt ends the action before any wizard is created.
		if (!PlatformUI.getWorkbench().saveAllEditors(true))
 			return;

		DeployPortalProjectWizard wizard = new DeployPortalProjectWizard(selection);
		WizardDialog wizardDlg=new WizardDialog(Display.getDefault().getActiveShell(),wizard);
		wizardDlg.open();

	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		this.selection=sel;
	}

}
