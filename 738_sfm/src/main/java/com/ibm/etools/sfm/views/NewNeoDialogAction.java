/*
 * Opens the new dialog wizard on the viewer's structured selection and sets the view's needRefresh
 * flag after the dialog returns.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.wizards.NewNeoDialogWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

class NewNeoDialogAction extends Action {

	private final NeoView neoView;

	NewNeoDialogAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		NewNeoDialogWizard w = null;
		w = new NewNeoDialogWizard();
		// The viewer's selection must be structured, or this cast throws before any dialog
		// appears.
		w.init(PlatformUI.getWorkbench(), (IStructuredSelection) neoView.viewer
				.getSelection());
		WizardDialog dialog = new WizardDialog(neoView.viewer.getControl()
				.getShell(), w);
		dialog.create();
		dialog.open();
		neoView.needRefresh = true;
	}
}
