/*
 * Opens the new message category wizard on the view selection narrowed to message and interface
 * message projects, then sets the view's needRefresh flag.
 */
package com.ibm.etools.sfm.views;

import com.ibm.etools.sfm.external.wizards.NeoNewMsgCategoryWizard;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

class NeoNewMsgCategoryAction extends Action {
	private final NeoView neoView;

	NeoNewMsgCategoryAction(NeoView view) {
		neoView = view;
	}

	public void run() {
		NeoNewMsgCategoryWizard w = null;
		w = new NeoNewMsgCategoryWizard();
		try {
		    // The selection is cast to IStructuredSelection before narrowing; a CoreException here
		    // is printed and the dialog is shown regardless.
		    w.init(PlatformUI.getWorkbench(),
				   ServiceFlowModelerUtils.refineSelectionToMessageAndInterfaceMessageProjects(
						   (IStructuredSelection) neoView.viewer.getSelection()));
		} catch (CoreException e) {
			e.printStackTrace();
		}
		WizardDialog dialog =
			new WizardDialog(neoView.viewer.getControl().getShell(), w);
		dialog.create();
		dialog.open();
		neoView.needRefresh = true;
	}
}
