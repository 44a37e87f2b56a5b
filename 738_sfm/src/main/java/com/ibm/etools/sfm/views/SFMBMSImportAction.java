/*
 * Opens the SFM variant of the BMS import wizard on the view's structured selection and sets
 * needRefresh afterward.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.bms.wizards.BMSImportWizard;
import com.ibm.etools.sfm.external.wizards.SFMBMSImportWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Action that opens the SFM BMS import wizard. 
 */
class SFMBMSImportAction extends Action {
	private final NeoView neoView;

	SFMBMSImportAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		BMSImportWizard w = null;
		// The variable has the base BMSImportWizard type, so init and the dialog reach the SFM
		// subclass through it.
		w = new SFMBMSImportWizard();
		w.init(PlatformUI.getWorkbench(), (IStructuredSelection)neoView.viewer.getSelection());
		WizardDialog dialog =
			new WizardDialog(neoView.viewer.getControl().getShell(), w);
		dialog.create();
		dialog.open();
		neoView.needRefresh = true;
	}
}
