/*
 * Workbench action that opens a wizard made by a subclass. The workbench passes in the window
 * through init and the selection through selectionChanged. run builds the wizard, initialises it
 * with the workbench and the last structured selection, and creates the dialog. It then retitles
 * the dialog from the wizard's bundle before opening it.
 */
package com.ibm.etools.esb.ui.internal.wizards.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.esb.ui.internal.wizards.AbstractNewWizard;

/**
 * Workbench action that opens the wizard a subclass creates, on the current selection, with the
 * dialog title found under the subclass's title key.
 */
public abstract class AbstractOpenWizardAction extends Action implements IWorkbenchWindowActionDelegate {

	/**
	 * Null before any selection arrives and whenever the last selection was not structured; it is
	 * passed to the wizard as it is.
	 */
	protected IStructuredSelection fSelection;
	protected IWorkbenchWindow fWorkbenchWindow;

	protected abstract Wizard createWizard();

	protected abstract String getTitleKey();

	public void init(IWorkbenchWindow window) {
		fWorkbenchWindow = window;
	}

	public void dispose() {
	}

	public void run() {
		run(this);
	}

	public void run(IAction action) {
		// Falls back to the active workbench window when init was never called.
		IWorkbenchWindow window = fWorkbenchWindow != null ? fWorkbenchWindow
				: PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Wizard wizard = createWizard();
		if (wizard instanceof IWorkbenchWizard) {
			((IWorkbenchWizard) wizard).init(window.getWorkbench(), fSelection);
		}
		WizardDialog dialog = new WizardDialog(window.getShell(), wizard);
		// The dialog is created before open so its shell exists and its title can be replaced.
		dialog.create();
		// A null title, from a wizard that is not an AbstractNewWizard or a key missing from its
		// bundle, leaves the shell's title as the dialog set it.
		String title = wizard instanceof AbstractNewWizard ? ((AbstractNewWizard) wizard).getString(getTitleKey()) : null;
		if (title != null) {
			dialog.getShell().setText(title);
		}
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		fSelection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : null;
	}
}
