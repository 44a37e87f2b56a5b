/*
 * Opens the new COBOL project wizard in a dialog when the action runs. The workbench reports
 * selections through selectionChanged, which stores them in a field. run then builds the wizard,
 * gives it the configuration from the matching new-wizard extension entry, initializes it with the
 * workbench and that stored selection, and shows it.
 */
package com.ibm.etools.unix.cobol.projects.wizards;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class RemoteAIXCobolProjectWizardActionDelegate implements
		IActionDelegate {
	/**
	 * Last selection reported to selectionChanged, read back by getSelection when the wizard is
	 * initialized.
	 */
	protected IStructuredSelection fSelection;

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		NewCobolProjectWizard wizard = new NewCobolProjectWizard();
		IExtensionRegistry er = Platform.getExtensionRegistry();
		// Every contribution to the new-wizards extension point is scanned, and
		// setInitializationData is called once for each entry whose id matches the project wizard.
		IConfigurationElement[] configElements = er.getConfigurationElementsFor("org.eclipse.ui.newWizards");
		for (IConfigurationElement configElement : configElements) {
			if (configElement.getAttribute("id").equals("com.ibm.etools.unix.cobol.projects.wizards.newProject")) {
				wizard.setInitializationData(configElement, "class", null);
			}
		}

		// Initialization must come before the dialog's create call, which builds the wizard's
		// pages.
		wizard.init(getWorkbench(), getSelection());
		WizardDialog dialog = new WizardDialog(getShell(), wizard);
		dialog.create();
		dialog.open();
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection) selection;
		} else {
			// Any non-structured selection becomes the empty structured selection, so the field
			// always holds a structured selection after this call.
			fSelection = StructuredSelection.EMPTY;
		}
	}

	protected Shell getShell() {
		return Display.getDefault().getActiveShell();
	}

	protected IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}

	protected IStructuredSelection getSelection() {
		return fSelection;
	}
}
