/*
 * Opens the new deploy wizard on the view's unfiltered structured selection, in a dialog parented
 * to the view's shell.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.wizards.NewNeoDeployWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

class NewNeoDeployAction extends Action {

	private final NeoView neoView;

	NewNeoDeployAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		NewNeoDeployWizard w = null;
		w = new NewNeoDeployWizard();
		w.init(PlatformUI.getWorkbench(), (IStructuredSelection)neoView.viewer.getSelection());
		WizardDialog dialog = new WizardDialog(neoView.viewer.getControl().getShell(), w);
		dialog.create();
		dialog.open();
		// Runs after the dialog closes whatever the wizard's outcome, since the return code of
		// open is ignored.
		neoView.needRefresh = true;
	}
}
