/*
 * Runs a wizard in a modal dialog for a cheat sheet step: a subclass supplies the wizard, may
 * adjust the dialog before it is created, and is called back with the wizard once the dialog
 * closes with OK or Cancel.
 */
package com.ibm.etools.siteedit.cheatsheet.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A class to execute a wizard.
 */
public abstract class AbstractWizardInvocationAction extends Action {
	
	protected abstract IWizard createWizard();
	protected void setUp(IWizard wizard, WizardDialog dialog){};
	protected void cancelPressed(IWizard wizard){};
	protected void okPressed(IWizard wizard){};
	
	public void run() {
		try {
			IWizard wizard = createWizard();
			if(wizard == null)
				  return;
			// Display.getCurrent() is null off the UI thread, and the resulting exception is
			// swallowed by the catch below, so nothing happens then.
			Shell shell = Display.getCurrent().getActiveShell();
			WizardDialog wizardDialog = new WizardDialog(shell, wizard);
			setUp(wizard,wizardDialog);
			wizardDialog.create();
			wizardDialog.open();
			// Dialogs block in open by default, so the code is final here; any other code calls
			// neither hook.
			int ret = wizardDialog.getReturnCode();
			switch(ret) {
			  case WizardDialog.OK: okPressed(wizard); break;
			  case WizardDialog.CANCEL: cancelPressed(wizard); break;
			  default:
			}
		}
		catch(Exception e) {
			// failures are ignored
		}	
	}	
}
