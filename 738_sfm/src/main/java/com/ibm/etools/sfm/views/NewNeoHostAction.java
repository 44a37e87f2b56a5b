/*
 * Opens the new host wizard on the viewer's structured selection and sets needRefresh once the
 * dialog returns.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.wizards.NewNeoHostWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

class NewNeoHostAction extends Action {

	private final NeoView neoView;

	NewNeoHostAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		NewNeoHostWizard w = null;
		w = new NewNeoHostWizard();
		w.init(PlatformUI.getWorkbench(), (IStructuredSelection)neoView.viewer.getSelection());
		WizardDialog dialog =
			new WizardDialog(neoView.viewer.getControl().getShell(), w);
		dialog.create();
		dialog.open();
		// Set on both finish and cancel, as the result of open is not read.
		neoView.needRefresh = true;
	}
}
