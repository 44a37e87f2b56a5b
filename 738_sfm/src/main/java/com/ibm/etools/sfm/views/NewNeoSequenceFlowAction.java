/*
 * Opens the new sequence flow wizard only if its init found a project in the selection, and
 * otherwise shows an error dialog instead.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.wizards.NewNeoSequenceFlowWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

class NewNeoSequenceFlowAction extends Action {

	private final NeoView neoView;

	NewNeoSequenceFlowAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		NewNeoSequenceFlowWizard w = null;
		w = new NewNeoSequenceFlowWizard();
		w.init(PlatformUI.getWorkbench(), (IStructuredSelection)neoView.viewer.getSelection());
		// hasProject is read after init, so init must run first; when it is false, nothing opens
		// and needRefresh is left unchanged.
		if (w.hasProject()) {
			WizardDialog dialog =
				new WizardDialog(neoView.viewer.getControl().getShell(), w);
			dialog.create();
			dialog.open();
			neoView.needRefresh = true;
		} else {
			MessageDialog.openError(
				neoView.viewer.getControl().getShell(),
				"No Service Flow Modeler Projects",
				"Could not find any Service Flow Modeler projects for New Sequence Flow.");
		}
	}
}
