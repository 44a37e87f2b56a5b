/*
 * Opens the new project wizard without passing it any selection, then sets the view's needRefresh
 * flag and refreshes the viewer at once.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.wizards.NewNeoProjectWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;

class NewNeoProjectAction extends Action {
	private final NeoView neoView;

	NewNeoProjectAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		NewNeoProjectWizard w = null;
		w = new NewNeoProjectWizard();
		WizardDialog dialog =
			new WizardDialog(neoView.viewer.getControl().getShell(), w);
		dialog.create();
		dialog.open();
		neoView.needRefresh = true;
		// The viewer is redrawn here directly, in addition to the flag being set.
		neoView.viewer.refresh();
	}
}
