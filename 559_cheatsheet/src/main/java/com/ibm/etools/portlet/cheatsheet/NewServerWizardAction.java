/*
 * Opens the new server wizard, initialised with the workbench and an empty selection, through the
 * base dialog flow; finishing does nothing more, while cancelling reports a failed result to the
 * action's listeners.
 */
package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.ui.internal.wizard.NewServerWizard;

/**
 * Wrapper action that executes the new server wizard.
 */
public class NewServerWizardAction extends AbstractWizardInvocationAction {

	@Override
	protected IWizard createWizard() {
		NewServerWizard wizard = new NewServerWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
		return wizard;
	}
	
	@Override
	protected void okPressed(IWizard wizard) {
	}
	
	@Override
	protected void cancelPressed(IWizard wizard) {
        notifyResult(false);
	}
}
