/*
 * Opens the HSC import wizard in a dialog, initialised with the view selection narrowed to message
 * projects, and sets the view's needRefresh afterward.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.wizards.HSCImportWizard;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
   Action that opens the HSC import wizard. 
 */
class HSCImportAction extends Action {
	private final NeoView neoView;

	HSCImportAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		HSCImportWizard w = null;
		w = new HSCImportWizard();
		try {
			w.init(PlatformUI.getWorkbench(), ServiceFlowModelerUtils
					.refineSelectionToMessageProjects((IStructuredSelection) neoView.viewer
							.getSelection()));
		} catch (CoreException e) {
			// An init failure is only printed, so the dialog still opens.
			e.printStackTrace();
		}
		WizardDialog dialog = new WizardDialog(neoView.viewer.getControl().getShell(), w);
		dialog.create();
		dialog.open();
		// The open result is not checked, so this is set on cancel as well as finish.
		neoView.needRefresh = true;
	}
}
