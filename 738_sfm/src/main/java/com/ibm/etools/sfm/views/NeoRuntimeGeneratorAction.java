/*
 * Opens the runtime generator wizard on the view's raw structured selection, with no project
 * narrowing, and sets needRefresh after the dialog closes.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.wizards.NeoRuntimeGeneratorWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

class NeoRuntimeGeneratorAction extends Action {

	private final NeoView neoView;

	NeoRuntimeGeneratorAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		NeoRuntimeGeneratorWizard w = null;
		w = new NeoRuntimeGeneratorWizard();
		// Unlike the import actions, init gets the selection unfiltered and no CoreException is
		// caught.
		w.init(PlatformUI.getWorkbench(), (IStructuredSelection)neoView.viewer.getSelection());
		WizardDialog dialog =
			new WizardDialog(neoView.viewer.getControl().getShell(), w);
		dialog.create();
		dialog.open();
		neoView.needRefresh = true;
	}
}
